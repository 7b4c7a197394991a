/*
 * Converts a successful body into a HomeIdentityVo for the caller's model, using an anonymous
 * ResultParser to split the outcome into success, token failure and coded failure.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.HomeIdentityVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 身份信息 回调处理类
 *
 */
class IdentityHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val gson = Gson()
                // A new Gson is created for each response, so no Gson state is shared between
                // responses.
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

    /**
     * Failures that carry only a status get the common BaseRequestApi.strErrorMsg as their
     * message.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
