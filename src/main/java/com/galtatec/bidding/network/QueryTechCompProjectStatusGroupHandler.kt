/*
 * Reads a successful result as a list of TechCompProjectStatusGroupVo and always delivers a
 * non-null list to the ResponseMoldel. The raw response goes to an anonymous ResultParser, whose
 * callbacks forward success, token failure and coded failure. The handler's own onFailure forwards
 * a status code together with the shared error message.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.TechCompProjectStatusGroupVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class QueryTechCompProjectStatusGroupHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The TypeToken carries the element type past erasure, so Gson creates
                // TechCompProjectStatusGroupVo elements rather than maps.
                val type = object : TypeToken<List<TechCompProjectStatusGroupVo?>?>() {}.type
                val list =
                    Gson().fromJson<MutableList<TechCompProjectStatusGroupVo>?>(result, type)
                // A JSON null result parses to null and is replaced by an empty list. For example,
                // a result of null reaches the caller as a list of size 0, so callers never need a
                // null check.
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
