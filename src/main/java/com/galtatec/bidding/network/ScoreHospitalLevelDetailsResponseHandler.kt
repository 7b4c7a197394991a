/*
 * Decodes a paged list of ScoreHospitalLevelDetailVo items from the response body and passes it to
 * responseModel, forwarding parser and transport failures with their codes. Parsing needs
 * ScoreHospitalLevelDetailsTypeToken because the target is a generic type.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.galtatec.bidding.network.vo.ScoreHospitalLevelDetailVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class ScoreHospitalLevelDetailsResponseHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The TypeToken subclass keeps the element type, so Gson builds
                // ScoreHospitalLevelDetailVo items rather than untyped maps; a plain
                // GeneralModelPageVo::class.java would lose it.
                val listVo: GeneralModelPageVo<ScoreHospitalLevelDetailVo> =
                    Gson().fromJson(result, ScoreHospitalLevelDetailsTypeToken().type)
                responseModel.onSuccess(listVo)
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
