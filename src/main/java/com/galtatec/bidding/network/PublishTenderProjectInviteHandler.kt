/*
 * Turns a successful response into a single TenderListItem for a ResponseMoldel. The body passes
 * through an anonymous ResultParser; only its success path decodes JSON with Gson, while token and
 * coded failures are relayed unchanged, and transport failures use the shared error text.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TenderListItem
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class PublishTenderProjectInviteHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // A plain Class token suffices because TenderListItem is not generic; an empty
                // result or the literal null makes Gson return null, which reaches onSuccess as
                // is.
                val data = Gson().fromJson<TenderListItem?>(result, TenderListItem::class.java)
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
