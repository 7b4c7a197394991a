/*
 * Decodes a response into one RecordCountVo and delivers it to the ResponseMoldel passed in. The
 * anonymous ResultParser forwards data, token failure and coded failure, and a status-code failure
 * is sent with BaseRequestApi.strErrorMsg.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.RecordCountVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class RecordCountHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // For an empty result string Gson returns null, and that null is passed on with no
                // fallback.
                val map = Gson().fromJson<RecordCountVo>(result, RecordCountVo::class.java)
                responseModel.onSuccess(map)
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
