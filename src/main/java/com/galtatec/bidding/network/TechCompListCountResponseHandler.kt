/*
 * Reads the list count response as a ModelListCountVo and gives it to responseModel. The parser's
 * token and coded failures and the transport's status-code failures are reported through
 * responseModel's failure callbacks.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.ModelListCountVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class TechCompListCountResponseHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // A JSON null result makes Gson return null, which is then passed to onSuccess as
                // is.
                val countVo = Gson().fromJson(result, ModelListCountVo::class.java)
                responseModel.onSuccess(countVo)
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
