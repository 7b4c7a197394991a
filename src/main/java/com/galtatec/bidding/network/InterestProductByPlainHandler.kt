/*
 * Routes a response to a ResponseMoldel through an anonymous ResultParser. Its success override
 * hands over the result as plain text, its token-failure override signals onTokenFail, and its
 * failure override passes the server's code and message to onFailure.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class InterestProductByPlainHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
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

    /**
     * The status code is kept as the failure code, while the message falls back to
     * BaseRequestApi.strErrorMsg since no body was received.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
