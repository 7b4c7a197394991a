/*
 * Converts the brand percentage form response into a TechCompBrandPercentageFormVo for
 * responseModel, and forwards the parser's token and coded failures as well as transport failures.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TechCompBrandPercentageFormVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class TechCompBrandPercentageFormResponseHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {


    override fun onSuccess(response: String) {

        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The result is bound to a single object, so a body that is a JSON array or not
                // valid JSON makes Gson throw, and no responseModel callback follows.
                val cell = Gson().fromJson(result, TechCompBrandPercentageFormVo::class.java)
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
