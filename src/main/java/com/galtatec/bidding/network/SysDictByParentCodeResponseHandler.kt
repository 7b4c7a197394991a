/*
 * Decodes a paged GeneralModelPageVo of CommonProjectListModule.ResultDTO items from the response
 * and passes it to responseModel. Token failure, coded failure and transport failure each end in
 * the matching responseModel callback.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.galtatec.common.module.CommonProjectListModule
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class SysDictByParentCodeResponseHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The declared type of listVo must stay in step with SysDictByParentCodeTypeToken,
                // because fromJson with a Type is an unchecked cast and a mismatch only fails
                // later, when the items are read.
                val listVo: GeneralModelPageVo<CommonProjectListModule.ResultDTO> =
                    Gson().fromJson(result, SysDictByParentCodeTypeToken().type)
                responseModel.onSuccess(listVo)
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
