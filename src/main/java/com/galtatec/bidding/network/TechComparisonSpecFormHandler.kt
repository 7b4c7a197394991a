/*
 * Converts a successful response into a TechComparisonSpecFormVo for a ResponseMoldel. The body is
 * dispatched by an anonymous ResultParser: its success override decodes the result with Gson,
 * while the token and coded failure overrides forward straight to responseModel. Transport
 * failures bypass parsing entirely.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TechComparisonSpecFormVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class TechComparisonSpecFormHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The class literal gives Gson the concrete target type; a blank or "null" result
                // decodes to null, so onSuccess may receive null.
                val data: TechComparisonSpecFormVo? =
                    Gson().fromJson<TechComparisonSpecFormVo?>(
                        result,
                        TechComparisonSpecFormVo::class.java
                    )
                responseModel.onSuccess(data)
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
     * The status code is passed through with the common BaseRequestApi.strErrorMsg, since there is
     * no body to read a message from.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
