/*
 * Passes a response straight through to the caller's ResponseMoldel. The raw body goes into an
 * anonymous ResultParser, and its three outcomes (result string, token failure, coded failure) map
 * one-to-one onto responseModel calls. No conversion is done: success delivers the result text
 * exactly as the parser extracted it.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class HospitalUserAuthHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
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
     * No body is available here, so the generic BaseRequestApi.strErrorMsg stands in as the
     * message next to the status code.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
