/*
 * Turns a raw response into a BiddingSelectionVo for the model passed in. The anonymous
 * ResultParser receives the body; its success callback decodes the object with a fresh Gson, while
 * token and business failures are relayed unchanged.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.BiddingSelectionVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 品牌筛选项 回调处理类
 *
 */
class BrandSelectionsHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val gson = Gson()
                val vo = gson.fromJson(result, BiddingSelectionVo::class.java)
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

    /**
     * This path gets only an HTTP status, so the shared BaseRequestApi.strErrorMsg text is paired
     * with it as the message.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
