/*
 * Converts a successful result into a RecordDetailVo and delivers it to the ResponseMoldel passed
 * in. The anonymous ResultParser receives the raw response, and each of its callbacks forwards to
 * the matching success, token-failure or failure method. The handler's own onFailure adds the
 * shared error message to the status code.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.RecordDetailVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class QueryTenderGetRecordDetailHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // Gson throws on malformed JSON, so such a payload never reaches
                // responseModel.onSuccess.
                val vo = Gson().fromJson(result, RecordDetailVo::class.java)
                responseModel.onSuccess(vo)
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
