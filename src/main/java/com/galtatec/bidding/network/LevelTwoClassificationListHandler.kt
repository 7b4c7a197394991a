/*
 * Turns an HTTP response body into a list of BiddingLevelVo and reports it through the given
 * ResponseMoldel. The inner ResultParser sorts the body into success, token failure or coded
 * failure, each forwarded to the matching callback.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser
import com.galtatec.bidding.network.vo.BiddingLevelVo

class LevelTwoClassificationListHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val token = LevelTwoClassificationListTypeToken()
                var list = Gson().fromJson<List<BiddingLevelVo>>(result, token.type)
                // A null parse result becomes an empty list, so responseModel.onSuccess never gets
                // null.
                if (list == null) {
                    list = ArrayList<BiddingLevelVo>()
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
        // Transport failures have no server message, so the shared BaseRequestApi.strErrorMsg is
        // sent with the status code.
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
