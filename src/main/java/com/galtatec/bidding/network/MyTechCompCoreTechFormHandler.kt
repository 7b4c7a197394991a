/*
 * Decodes a response into a TechCompCoreTechFormVo for the ResponseMoldel passed in, through an
 * anonymous ResultParser whose callbacks map one to one onto responseModel methods.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TechCompCoreTechFormVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class MyTechCompCoreTechFormHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val vo = Gson().fromJson(result, TechCompCoreTechFormVo::class.java)
                responseModel.onSuccess(vo)
            }

            override fun onTokenFail() {
                responseModel.onTokenFail()
            }

            override fun onFail(code: Int, msg: String) {
                // Parsed failures keep their own code and text, unlike onFailure below, which has
                // only a status code.
                responseModel.onFailure(code, msg)
            }
        }
    }

    override fun onFailure(statusCode: Int) {
        // A bare status code gets the shared BaseRequestApi.strErrorMsg as its message.
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
