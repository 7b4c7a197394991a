package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class InterestClassificationHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        // The body's result code decides: a success reports the fixed string "Success", and a
        // token expiry or error code is handed on as such.
        object : ResultParser(response) {
            override fun onSuccess(result: String?) {
                responseModel.onSuccess("Success")
            }

            override fun onTokenFail() {
                responseModel.onTokenFail()
            }

            override fun onFail(code: Int, msg: String?) {
                responseModel.onFailure(code, msg)
            }
        }
    }

    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
