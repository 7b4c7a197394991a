/*
 * Decodes one page of product search results into a SearchModelPageVo and passes it to the
 * ResponseMoldel, forwarding token and other failures unchanged.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.SearchModelPageVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 通过搜索词查询搜索产品
 */
class SearchProductPageHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }

    override fun onSuccess(response: String) {
         object : ResultParser(response){
            override fun onSuccess(result: String) {
                // The whole result string is read as one JSON object. An empty string yields null
                // from fromJson, and that null is what onSuccess receives.
                val searchModelPageVo = Gson().fromJson<SearchModelPageVo>(result, SearchModelPageVo::class.java)
                responseModel.onSuccess(searchModelPageVo)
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
