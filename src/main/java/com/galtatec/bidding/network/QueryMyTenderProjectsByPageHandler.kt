/*
 * Turns a successful result into a TenderList and delivers it to the wrapped ResponseMoldel.
 * ResultParser receives the raw string, and its success, token-failure and coded-failure callbacks
 * map one-to-one onto onSuccess, onTokenFail and onFailure of that model.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TenderList
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class QueryMyTenderProjectsByPageHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val list = Gson().fromJson(result, TenderList::class.java)
                responseModel.onSuccess(list)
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
     * Only a status code is available on this path, so the shared BaseRequestApi.strErrorMsg is
     * sent as the message.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
