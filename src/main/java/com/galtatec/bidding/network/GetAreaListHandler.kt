/*
 * Decodes a successful reply into a list of BiddingCityVoItem and gives the ResponseMoldel a
 * non-null list. Token and coded failures are forwarded unchanged, and transport failures carry
 * the shared message.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.BiddingCityVoItem
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class GetAreaListHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The anonymous TypeToken subclass keeps the generic List<BiddingCityVoItem> type,
                // which a plain class literal would lose to erasure, so Gson builds typed items.
                val type = object : TypeToken<List<BiddingCityVoItem>>() {

                }.type
                // If Gson returns null, the elvis gives an empty ArrayList, so the model always
                // gets a list, and "[]" also ends as an empty list.
                val list = Gson().fromJson<List<BiddingCityVoItem>>(result, type) ?: ArrayList()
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
