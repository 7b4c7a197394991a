/*
 * Decodes the component form response into TechCompCoreTechFormVo, the same type the core tech
 * form handler uses, and delivers it to responseModel; failures go to onTokenFail or onFailure.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TechCompCoreTechFormVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class TechCompComponentFormResponseHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>)  :
    HttpResponseHandler<Any>() {


    override fun onSuccess(response: String) {

        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // Gson skips JSON fields that have no matching property in TechCompCoreTechFormVo,
                // so the component form data must fit that type's shape.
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
