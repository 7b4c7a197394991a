/*
 * Parses the detail response into one Cell object for responseModel. When the parser signals an
 * expired token or an error code, or the request fails at the transport level, the matching
 * responseModel failure callback runs instead.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.Cell
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class TechCompDetailResponseHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {


    override fun onSuccess(response: String) {

        object : ResultParser(response) {
            override fun onSuccess(result: String) {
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

    /**
     * statusCode is the only detail available here, so the message is always
     * BaseRequestApi.strErrorMsg.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
