/*
 * Relays the reply to an add-or-edit follow request to the ResponseMoldel. The result string is
 * left undecoded, and every failure path ends in onFailure or onTokenFail.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 新增/修改 关注
 */
class SetInterestHandler (private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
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

            /**
             * Server-reported errors reuse onFailure, so callers get them through the same
             * callback as HTTP errors.
             */
            override fun onFail(code: Int, msg: String) {
                responseModel.onFailure(code, msg)
            }
        }
    }
}
