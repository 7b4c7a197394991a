/*
 * Delivers a list of CategoryRecordListVo to the waiting model. The response body goes through an
 * anonymous ResultParser; decoded success, token failure and coded failure each map to one model
 * callback, while transport failures bypass parsing.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.CategoryRecordListVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 分类列表 回调处理类
 *
 */
class CategoryListHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val gson = Gson()
                val type = CategoryListTypeToken().type
                // The TypeToken keeps the full List<CategoryRecordListVo> type so Gson builds real
                // VO elements. If Gson yields null, as it does for an empty result, an empty
                // ArrayList is sent instead, so the model never gets null here.
                val items = gson.fromJson<List<CategoryRecordListVo>>(result, type) ?: ArrayList()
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
