/*
 * Turns an HTTP response body into a page of MyTechCompProjectVo items and hands the outcome to
 * the given response model. The body goes to an anonymous ResultParser, whose overridden callbacks
 * forward a parsed page, a token failure or an error code to the matching ResponseMoldel method.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.galtatec.bidding.network.vo.MyTechCompProjectVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class QueryMyTechCompProjectByPageHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // MyTechCompProjectVo items instead of plain maps.
                val type = object : TypeToken<GeneralModelPageVo<MyTechCompProjectVo>>() {}.type
                // A null from Gson, as for an empty body, is forwarded as null.
                val vo = Gson().fromJson<Any>(result, type) as GeneralModelPageVo<*>?
                responseModel.onSuccess(vo)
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
     * Transport failures keep their status code but always carry the shared
     * BaseRequestApi.strErrorMsg text.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
