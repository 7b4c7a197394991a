/*
 * Decodes a response into a TechCompBrandPercentageFormVo and passes it to the ResponseMoldel
 * supplied by the caller. The anonymous ResultParser sorts the outcome into data, token failure or
 * coded failure, and each is forwarded unchanged.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TechCompBrandPercentageFormVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class MyTechCompBrandPercentageFormHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val vo = Gson().fromJson(result, TechCompBrandPercentageFormVo::class.java)
                responseModel.onSuccess(vo)
            }

            override fun onTokenFail() {
                // Kept separate from onFail so the caller can react to a token problem apart from
                // other errors.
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
