/*
 * Handles the response that lists CouldJoinTenderProjectVo items and passes the list to the model.
 * A successful body is given to an anonymous ResultParser; only its success branch decodes JSON,
 * while token and coded failures pass straight through.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.CouldJoinTenderProjectVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * couldJoinTenderProjectList 回调处理类
 *
 */
class CouldJoinTenderProjectListHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        // The parser object is built and not kept; its overridden callbacks are this handler's
        // only route for reporting a parsed result.
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val gson = Gson()
                val type = CouldJoinTenderProjectListTypeToken().type
                // A null decode becomes an empty ArrayList, so callers can iterate the result
                // without a null check.
                val data = gson.fromJson<List<CouldJoinTenderProjectVo>>(result, type) ?: ArrayList()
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

    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
