/*
 * Decodes the reply to an add-or-edit tender request into a TenderListItem and gives it to the
 * ResponseMoldel, while failures pass through with their codes.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.TenderListItem
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

/**
 * 新增、修改一条:招标信息
 */
class SaveTenderProjectInfoItemHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onFailure(statusCode: Int) {
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }

    override fun onSuccess(response: String) {
         object : ResultParser(response){
            override fun onSuccess(result: String) {
                // By default Gson maps the result JSON onto TenderListItem by field name. An empty
                // result string makes fromJson return null, which is then passed to onSuccess as
                // is.
                val bean = Gson().fromJson(result, TenderListItem::class.java)
                responseModel.onSuccess(bean)
            }

            override fun onTokenFail() {
                responseModel.onTokenFail()
            }

            override fun onFail(code: Int, msg: String) {
                responseModel.onFailure(code, msg)
            }
        }
    }
}
