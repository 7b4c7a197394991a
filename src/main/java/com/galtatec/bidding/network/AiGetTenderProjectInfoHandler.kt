/*
 * Turns a successful reply into a TenderDetailParam with Gson and hands it to the ResponseMoldel.
 * Token failures and coded failures from ResultParser go to the model unchanged, and transport
 * failures carry the shared error message.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.param.TenderDetailParam
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class AiGetTenderProjectInfoHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // Malformed JSON makes Gson throw inside this callback, and nothing here catches
                // it, so it never reaches onFailure.
                val verModel = Gson().fromJson(result, TenderDetailParam::class.java)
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
        // The status code is paired with BaseRequestApi.strErrorMsg because no server message
        // exists here.
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
