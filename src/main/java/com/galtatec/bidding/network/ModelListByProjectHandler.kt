/*
 * Turns a response into a List<BiddingModelNoItemVo> for the caller's ResponseMoldel, with
 * ModelListByProjectTypeToken supplying the generic type. Parsed data, coded failures and token
 * failures all arrive through the anonymous ResultParser's callbacks.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.BiddingModelNoItemVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class ModelListByProjectHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // Subclassing TypeToken keeps the list's element type, which a plain class literal
                // loses to erasure.
                val token = ModelListByProjectTypeToken()
                var list = Gson().fromJson<List<BiddingModelNoItemVo>>(result, token.type)
                if (list == null) {
                    list = ArrayList<BiddingModelNoItemVo>()
                }
                responseModel.onSuccess(list)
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
        // Only a status code is known on this path, so the shared BaseRequestApi.strErrorMsg fills
        // the message argument.
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
