/*
 * Passes a successful result string straight to the wrapped ResponseMoldel without parsing it into
 * any type. The raw response feeds an anonymous ResultParser, whose token-failure and
 * coded-failure callbacks forward unchanged. The handler's onFailure pairs the status code with
 * BaseRequestApi.strErrorMsg.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class RemoveEnterpriseCorpRedDotHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // No decoding is done here, so the payload reaches the caller as a String.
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

    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
