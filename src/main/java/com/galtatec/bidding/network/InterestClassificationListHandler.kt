/*
 * Delivers a list of BiddingLevelVo entries to the model. The response passes through an anonymous
 * ResultParser. Its success branch decodes the list with InterestClassificationListTypeToken, and
 * its failure branches and the transport failure each end in one model callback.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.BiddingLevelVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * getInterestClassificationList 回调处理类
 *
 */
class InterestClassificationListHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val gson = Gson()
                val type = InterestClassificationListTypeToken().type
                // A null decode is replaced with an empty ArrayList, so an empty result reaches
                // the model as a list of size 0.
                val items = gson.fromJson<List<BiddingLevelVo>>(result, type) ?: ArrayList()
                responseModel.onSuccess(items)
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
     * The status code is paired with the shared BaseRequestApi.strErrorMsg text.
     */
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
