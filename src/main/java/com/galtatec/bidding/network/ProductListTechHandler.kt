/*
 * Parses a response into a List<JslzClassificationVo> using ProductListTechTypeToken and hands the
 * list to the ResponseMoldel passed in. The anonymous ResultParser routes data, token failure and
 * coded failure, and each is forwarded unchanged.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.vo.JslzClassificationVo
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class ProductListTechHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                val token = ProductListTechTypeToken()
                var list = Gson().fromJson<List<JslzClassificationVo>>(result, token.type)
                // An empty result string or a JSON null makes Gson return null, which is replaced
                // here by an empty ArrayList; "[]" already parses to an empty list.
                if (list == null) {
                    list = ArrayList<JslzClassificationVo>()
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
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg)
    }
}
