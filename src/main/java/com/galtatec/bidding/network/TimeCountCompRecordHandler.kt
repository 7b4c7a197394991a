/*
 * Parses a response body into a list of Selection records and reports it to the supplied callback,
 * passing token expiry and failure codes through unchanged; transport failures report the status
 * code with the shared default error message.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser
import com.galtatec.bidding.network.vo.Selection

class TimeCountCompRecordHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // Gson needs the full generic list type at runtime, since erasure hides the
                // element type.
                val type = TimeCountCompRecordType().type
                // A body of "null" or an empty result gives null, which becomes an empty list so
                // the callback never receives null.
                val data: MutableList<Selection?> = Gson().fromJson<MutableList<Selection?>>(result, type) ?: mutableListOf()
                responseModel.onSuccess(data)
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
