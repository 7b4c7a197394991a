/*
 * Decodes a response into a single BiddingModelFridgeVo, not a list, and passes it to the caller's
 * ResponseMoldel. Token failures, coded failures and status-code failures each go to the matching
 * responseModel call.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.BiddingModelFridgeVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class ProductFridgeListHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The target type is not generic, so a class literal is enough and no TypeToken is
                // needed.
                var list = Gson().fromJson<BiddingModelFridgeVo>(result, BiddingModelFridgeVo::class.java)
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
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
