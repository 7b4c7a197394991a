/*
 * Bridges one HTTP request's outcome to a BaseRequestApi.ResponseMoldel. A raw success body is
 * handed to an anonymous ResultParser, whose three callbacks forward a decoded list, a token
 * failure or a coded failure to the model. Transport failures skip parsing and report the status
 * code directly.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 品牌搜索提示 回调处理类
 *
 */
class BrandSearchPromptHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val gson = Gson()
                val type = BrandSearchPromptListTypeToken().type
                // The type argument only shapes the Kotlin cast; the element type Gson builds is
                // set by BrandSearchPromptListTypeToken.
                val items = gson.fromJson<List<*>>(result, type)
                responseModel.onSuccess(items)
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
