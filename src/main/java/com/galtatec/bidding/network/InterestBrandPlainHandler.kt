/*
 * Forwards a response to a ResponseMoldel with no decoding of its own. The body is wrapped in a
 * throwaway ResultParser subclass; a parsed result arrives as a string, an expired token as
 * onTokenFail, and a coded error as onFailure with the server's code and message.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class InterestBrandPlainHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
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
     * Network-level failures reuse the common BaseRequestApi.strErrorMsg, so callers see one text
     * for all such errors, told apart only by statusCode.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
