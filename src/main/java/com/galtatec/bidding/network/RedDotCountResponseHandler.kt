/*
 * Parses the red dot count response into a RedDotCountVo and hands it to responseModel. A body
 * that arrived goes through an anonymous ResultParser whose callbacks forward success, token
 * failure and coded failure, while a transport failure skips parsing entirely.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.RedDotCountVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class RedDotCountResponseHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        // The parser object is never stored, so its callbacks are reached only through what its
        // constructor does with response.
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val redDotCountVo = Gson().fromJson(result, RedDotCountVo::class.java)
                responseModel.onSuccess(redDotCountVo)
            }

            override fun onTokenFail() {
                responseModel.onTokenFail()
            }

            override fun onFail(code: Int, msg: String) {
                responseModel.onFailure(code,msg)
            }

        }
    }

    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)

    }
}
