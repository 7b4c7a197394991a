/*
 * Relays one HTTP exchange to a ResponseMoldel: a received body is handed to an anonymous
 * ResultParser whose success, token-failure and failure overrides each call the matching
 * responseModel method, with the result forwarded as an unparsed string. The parser is never
 * stored, so the handler keeps no state besides responseModel.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class HospitalUserAuth7311Handler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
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
     * A transport failure carries no server message, so the status code is paired with the shared
     * BaseRequestApi.strErrorMsg text.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
