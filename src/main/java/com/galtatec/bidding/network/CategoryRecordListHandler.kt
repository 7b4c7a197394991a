/*
 * Turns a raw HTTP response into a page of category status records and hands it to the given
 * response model. ResultParser sorts the body into success, token failure or error, and each case
 * goes to the matching model callback.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.CategoryStatusRecordListVo
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 分类记录列表（分页） 回调处理类
 *
 */
class CategoryRecordListHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val gson = Gson()
                // The type token keeps the generic item type, which Gson needs to build the page's
                // records.
                val type = CategoryRecordListTypeToken().type
                // An empty or "null" body is sent as an empty page object.
                val vo: GeneralModelPageVo<CategoryStatusRecordListVo> =
                    gson.fromJson(result, type) ?: gson.fromJson("{}", type)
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
        // Transport failures carry only a status code, so the shared default error message is sent
        // with it.
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
