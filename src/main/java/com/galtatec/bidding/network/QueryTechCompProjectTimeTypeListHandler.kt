/*
 * Decodes a successful result into a list of TechCompProjectStatusGroupVo and forwards it, never
 * null, to the wrapped ResponseMoldel. An anonymous ResultParser is built on the raw response, and
 * its token-failure and coded-failure callbacks go straight to onTokenFail and onFailure. Failures
 * reported to this handler carry the fixed BaseRequestApi.strErrorMsg.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.TechCompProjectStatusGroupVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class QueryTechCompProjectTimeTypeListHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // Without this TypeToken, erasure would leave Gson no element type, and each entry
                // would become a generic map.
                val type = object : TypeToken<List<TechCompProjectStatusGroupVo?>?>() {}.type
                val list =
                    Gson().fromJson<MutableList<TechCompProjectStatusGroupVo>?>(result, type)
                // The elvis fallback turns a JSON null into an empty list, so an empty response
                // body and an empty array look the same to the caller.
                responseModel.onSuccess(list ?: mutableListOf<TechCompProjectStatusGroupVo>())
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
