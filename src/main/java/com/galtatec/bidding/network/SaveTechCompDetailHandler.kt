/*
 * Decodes a successful result into a Cell and delivers it to the wrapped ResponseMoldel. An
 * anonymous ResultParser is built on the raw response, and its success, token-failure and
 * coded-failure callbacks each forward to one ResponseMoldel method. Status-only failures carry
 * BaseRequestApi.strErrorMsg as their message.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.Cell
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class SaveTechCompDetailHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // Malformed JSON makes Gson throw here, so nothing is sent to responseModel for
                // that payload.
                val cell = Gson().fromJson(result, Cell::class.java)
                responseModel.onSuccess(cell)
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
