/*
 * Parses a successful result as a single TenderListItem rather than a list, and hands it to the
 * wrapped ResponseMoldel. ResultParser takes the raw string, and its three callbacks each forward
 * to one ResponseMoldel method. A status-only failure is reported with BaseRequestApi.strErrorMsg
 * as its message.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TenderListItem
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class QueryTenderProjectDetailByIdHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The result is expected to be one JSON object; Gson throws here if it is
                // malformed.
                val item = Gson().fromJson(result, TenderListItem::class.java)
                responseModel.onSuccess(item)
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
