/*
 * Decodes the core tech form response into a TechCompCoreTechFormVo and reports it to
 * responseModel, forwarding the parser's token and coded failures and transport failures
 * unchanged.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TechCompCoreTechFormVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class TechCompCoreTechFormResponseHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {

        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // Each success builds a fresh Gson with default settings, so any renaming of JSON
                // keys has to be declared on TechCompCoreTechFormVo itself.
                val cell = Gson().fromJson(result, TechCompCoreTechFormVo::class.java)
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
