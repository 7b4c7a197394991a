/*
 * Decodes a successful reply into a FillDetailVo with Gson and passes it to the ResponseMoldel.
 * Token failures and coded failures are forwarded unchanged, and transport failures carry
 * BaseRequestApi.strErrorMsg.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.FillDetailVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class FillDetailHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // A new Gson is built per reply; malformed JSON throws from this callback and is
                // not turned into onFailure.
                val verModel = Gson().fromJson(result, FillDetailVo::class.java)
                responseModel.onSuccess(verModel)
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
        // The status code goes out with the shared message, since no server text exists.
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
