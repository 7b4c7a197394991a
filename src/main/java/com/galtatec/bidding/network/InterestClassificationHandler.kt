/*
 * Reports only that a response arrived: any body, whatever it holds, yields the fixed string
 * "Success" without parsing, and a transport failure yields its status code with the shared error
 * text.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler

class InterestClassificationHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        responseModel.onSuccess("Success")
    }

    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
