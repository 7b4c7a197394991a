/*
 * Hands the reply to a save-comparison request to the ResponseMoldel. Success, token failure and
 * server failure each map to one callback, and the result string is left undecoded.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 保存技术对比
 */
class SaveTechComparisonHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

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
             * Unlike onFailure above, the code and message here come from the response, so callers
             * see the server's own text.
             */
            override fun onFail(code: Int, msg: String) {
                responseModel.onFailure(code, msg)
            }
        }
    }
}
