/*
 * Handles the response for a BiddingLevelVo list. A successful body goes to an anonymous
 * ResultParser, whose success callback decodes the list via LevelOneClassificationListTypeToken
 * and sends it to the model. Token failures, coded failures and transport status failures are
 * relayed without decoding.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.BiddingLevelVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * getLevelOneClassificationList 回调处理类
 *
 */
class LevelOneClassificationListHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val gson = Gson()
                val type = LevelOneClassificationListTypeToken().type
                // The token subclass keeps the List<BiddingLevelVo> type at runtime, which
                // decoding with a plain List class would lose. A null result falls back to an
                // empty ArrayList.
                val items = gson.fromJson<List<BiddingLevelVo>>(result, type) ?: ArrayList()
                responseModel.onSuccess(items)
            }

            /**
             * A token failure carries no code or message and goes to the model's own onTokenFail.
             */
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
