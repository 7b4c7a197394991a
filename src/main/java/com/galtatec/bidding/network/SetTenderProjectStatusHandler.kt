/*
 * Forwards a request's outcome to the ResponseMoldel given at construction: a received body is
 * handed to a ResultParser whose overrides pass on the raw result string, a token failure, or a
 * code and message.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class SetTenderProjectStatusHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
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

    override fun onFailure(statusCode: Int) {
        // Transport failures carry no server message, so the shared strErrorMsg is sent with the
        // status code.
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }

}
