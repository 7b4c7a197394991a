/*
 * Parses a response into a List<BiddingModelNoItemVo> using ProductListTechTableTypeToken and
 * reports it to the ResponseMoldel given at construction. Each outcome from the anonymous
 * ResultParser, and each status-code failure, goes to a matching responseModel call.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.BiddingModelNoItemVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class ProductListTechTableHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val token = ProductListTechTableTypeToken()
                var list = Gson().fromJson<List<BiddingModelNoItemVo>>(result, token.type)
                // Turning null into an empty list lets the caller iterate the result without a
                // null check.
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
        // A status-code failure comes with no message, so the common BaseRequestApi.strErrorMsg is
        // sent with it.
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
