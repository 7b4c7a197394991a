/*
 * Turns the prompt-word lookup reply into a List<String> for the ResponseMoldel, using a TypeToken
 * so Gson knows the element type.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 通过搜索词查询提示词
 */
class SearchProductPromptsHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }

    override fun onSuccess(response: String) {
         object : ResultParser(response){
            override fun onSuccess(result: String) {
                // With no null fallback, an empty result reaches onSuccess as null. A JSON array
                // such as ["a","b"] becomes a two-item list.
                val resultBean = Gson().fromJson<List<String>>(result, SearchProductPromptsTypeToken().getType())
                responseModel.onSuccess(resultBean)
            }

            override fun onTokenFail() {
                responseModel.onTokenFail()
            }

            override fun onFail(code: Int, msg: String) {
                responseModel.onFailure(code, msg)
            }
        }
    }
}
