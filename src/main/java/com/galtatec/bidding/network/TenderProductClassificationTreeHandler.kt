/*
 * Decodes a successful response into a list of BiddingLevelVo for a ResponseMoldel and substitutes
 * an empty list when nothing decodes. An anonymous ResultParser separates outcomes; only success
 * uses Gson, with the element type supplied by TenderProductClassificationTreeType, while token
 * failures, coded failures and transport failures only forward codes and messages.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser
import com.galtatec.bidding.network.vo.BiddingLevelVo
import java.lang.reflect.Type

class TenderProductClassificationTreeHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The captured List<BiddingLevelVo?> type lets Gson build BiddingLevelVo elements,
                // where a plain List class would lose the element type.
                val type: Type = TenderProductClassificationTreeType().type

                // The type argument says MutableList, but the Type passed is
                // List<BiddingLevelVo?>; the value is only read as a List afterwards.
                val data: List<BiddingLevelVo?>? = Gson().fromJson<MutableList<BiddingLevelVo?>?>(result, type)
                // For a result of "" or "null", Gson yields null and the caller receives a new
                // empty ArrayList instead.
                responseModel.onSuccess(data ?: ArrayList<BiddingLevelVo?>())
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
