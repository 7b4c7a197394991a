/*
 * Decodes a search-by-name reply into a list of Cell items for the ResponseMoldel, and substitutes
 * an empty list when the result holds nothing to decode.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser
import com.galtatec.bidding.network.vo.Cell

/**
 * 通过名称搜索参数信息
 */
class SearchParamInfoByNameHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }

    override fun onSuccess(response: String) {
         object : ResultParser(response){
            override fun onSuccess(result: String) {
                // The TypeToken subclass keeps the List<Cell> element type that erasure would
                // drop, so Gson builds Cell objects instead of generic maps.
                val uncheckedCast = Gson().fromJson<List<Cell>>(result, SearchParamInfoByNameTypeToken().getType())
                // Gson returns null for an empty result or the literal null, so both arrive as an
                // empty ArrayList and onSuccess never receives null here.
                responseModel.onSuccess(uncheckedCast ?: ArrayList<Cell>())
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
