/*
 * Forwards a successful result string to the ResponseMoldel unchanged, without any JSON decoding.
 * An anonymous ResultParser built on the raw response routes token failures to onTokenFail and
 * coded failures to onFailure. Status-only failures get the shared error message.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class RemoveComparisonRedDotHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The result string is passed as is, so callers receive a String, not a decoded
                // object.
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
