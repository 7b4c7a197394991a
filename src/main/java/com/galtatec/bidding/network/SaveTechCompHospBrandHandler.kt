/*
 * Forwards the outcome of a save-brand request to the given ResponseMoldel and passes the result
 * string on unparsed. A failed request and a failure reported in the response body both end in its
 * onFailure.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 保存（修改）品牌信息
 */
class SaveTechCompHospBrandHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    /**
     * No body is available here, so the shared BaseRequestApi.strErrorMsg is sent along with the
     * status code.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }

    override fun onSuccess(response: String) {
         object : ResultParser(response){
            override fun onSuccess(result: String) {
                responseModel.onSuccess(result)
            }
            override fun onTokenFail() {
                responseModel.onTokenFail()
            }

            override fun onFail(code: Int, msg: String) {
                responseModel.onFailure(code, msg)
            }
        }
    }
}
