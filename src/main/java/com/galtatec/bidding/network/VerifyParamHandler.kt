/*
 * Turns a successful response into a VerifyVo before handing it on: the body passes through a
 * ResultParser, its result string is read with Gson, and the object reaches responseModel, while
 * token and coded failures pass straight through.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.VerifyVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 将参数校验结果解析为 VerifyVo 后回调
 */
class VerifyParamHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // A new Gson is made on each call; malformed JSON makes fromJson throw
                // JsonSyntaxException, which skips onFail, while missing fields just keep their
                // defaults.
                val vo = Gson().fromJson(result, VerifyVo::class.java)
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
