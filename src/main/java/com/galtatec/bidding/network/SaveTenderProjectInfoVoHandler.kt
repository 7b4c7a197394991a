/*
 * Turns the reply to a save-tender request into a TenderProjectInfoVo for the ResponseMoldel. HTTP
 * failures carry the generic message, while failures reported in the body carry the server's code
 * and text.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TenderProjectInfoVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 保存招标信息
 */
class SaveTenderProjectInfoVoHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }

    override fun onSuccess(response: String) {
        object : ResultParser(response){
            override fun onSuccess(result: String) {
                // A new Gson instance is made for each reply. A malformed result makes fromJson
                // throw JsonSyntaxException from inside this callback.
                val tenderProjectInfoVo = Gson().fromJson<TenderProjectInfoVo>(result, TenderProjectInfoVo::class.java)
                responseModel.onSuccess(tenderProjectInfoVo)
            }
            override fun onTokenFail() {
                responseModel.onTokenFail()
            }

            override fun onFail(code: Int, msg: String) {
                responseModel.onFailure(code, msg)
            }
        }
    }
}
