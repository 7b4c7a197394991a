/*
 * Decodes a successful response into one TenderProjectInfoVo and hands it to a ResponseMoldel. An
 * anonymous ResultParser splits the body into success, token-failure and coded-failure outcomes;
 * only success involves Gson, and the other two, like transport failure, only forward codes and
 * messages.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TenderProjectInfoVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class QueryDetailByIdTechCompProjectHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The nullable declared type matches Gson's behaviour: a result of "" or "null"
                // gives null here, and that null is delivered to onSuccess without a fallback
                // object.
                val data: TenderProjectInfoVo? =
                    Gson().fromJson<TenderProjectInfoVo?>(result, TenderProjectInfoVo::class.java)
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
