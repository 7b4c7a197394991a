/*
 * Decodes the status count response as a List of Selection and delivers it to responseModel. Token
 * failures and coded failures from the parser, as well as transport failures, are forwarded
 * instead.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.Selection
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class StatusCountCompRecordResponseHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // StatusCountCompRecordTypeToken supplies List<Selection>, so each element becomes
                // a Selection; an empty JSON array gives an empty list, which is still reported as
                // success.
                val list: List<Selection> = Gson().fromJson(result, StatusCountCompRecordTypeToken().type)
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
