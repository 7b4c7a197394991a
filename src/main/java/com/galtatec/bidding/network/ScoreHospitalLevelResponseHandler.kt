/*
 * Maps the hospital level score response onto a single ScoreHospitalLevelVo for responseModel,
 * passing on parser-reported and transport failures as code and message pairs.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.ScoreHospitalLevelVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class ScoreHospitalLevelResponseHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // A non-generic class literal is enough here, unlike the paged details handler,
                // which needs a TypeToken.
                val scoreVo = Gson().fromJson(result, ScoreHospitalLevelVo::class.java)
                responseModel.onSuccess(scoreVo)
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
     * The transport supplies only a status code, so the shared BaseRequestApi.strErrorMsg fills in
     * the message.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
