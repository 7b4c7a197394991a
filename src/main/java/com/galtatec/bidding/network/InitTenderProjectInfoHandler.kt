/*
 * Decodes a TenderProjectInfoVo from the response and passes it to the model. The anonymous
 * ResultParser decides which of its three callbacks runs, and each one forwards to the matching
 * model method. Transport failures report the HTTP status with a shared message.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TenderProjectInfoVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * initTenderProjectInfo - 初始化标讯信息 回调处理类
 *
 */
class InitTenderProjectInfoHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val gson = Gson()
                val vo = gson.fromJson(result, TenderProjectInfoVo::class.java)
                responseModel.onSuccess(vo)
            }

            override fun onTokenFail() {
                responseModel.onTokenFail()
            }

            override fun onFail(code: Int, msg: String) {
                // The code and message from the parser reach the model unchanged, unlike transport
                // failures, which carry a fixed text.
                responseModel.onFailure(code, msg)
            }
        }
    }

    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
