/*
 * Decodes a HomeIdentityVo from a successful response and gives it to the model. Its decoding
 * matches IdentityHandler's, so both handlers deliver the same shape. Failures from the parser or
 * the transport are forwarded with their codes.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.HomeIdentityVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 图标红点数 回调处理类（使用HomeIdentityVo）
 *
 */
class IconRedDotCountHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val gson = Gson()
                // Decoding by plain Class is enough because HomeIdentityVo is used without type
                // arguments, so no TypeToken is needed.
                val vo = gson.fromJson(result, HomeIdentityVo::class.java)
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
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
