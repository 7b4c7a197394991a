/*
 * Forwards the reply to a send-tender request to the ResponseMoldel. The result string is handed
 * over undecoded, and both kinds of failure share the onFailure callback.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 发送招标信息
 */
class SendTenderProjectInfoHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }

    override fun onSuccess(response: String) {
         object : ResultParser(response){
            override fun onSuccess(result: String) {
                responseModel.onSuccess(result)
            }
            /**
             * Token failure goes to its own callback rather than onFailure, keeping it apart from
             * ordinary errors.
             */
            override fun onTokenFail() {
                responseModel.onTokenFail()
            }

            override fun onFail(code: Int, msg: String) {
                responseModel.onFailure(code, msg)
            }
        }
    }
}
