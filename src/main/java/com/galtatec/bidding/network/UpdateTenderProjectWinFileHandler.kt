/*
 * Routes a request's result to responseModel without converting it: success delivers the raw
 * result string, so callers must parse it themselves, and token and coded failures are forwarded
 * unchanged.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class UpdateTenderProjectWinFileHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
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
        // Only the HTTP status code survives here; the message is always
        // BaseRequestApi.strErrorMsg.
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }

}
