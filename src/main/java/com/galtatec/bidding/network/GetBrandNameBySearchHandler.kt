/*
 * Decodes a successful reply into SelectionBrand items and hands the ResponseMoldel a list of
 * Selection built from their id and name. Token and coded failures pass through unchanged, and
 * transport failures get the shared message.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.Selection
import com.galtatec.bidding.network.vo.SelectionBrand
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class GetBrandNameBySearchHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {

    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // The TypeToken subclass keeps the element type so Gson can build SelectionBrand
                // objects instead of untyped maps.
                val type = object : TypeToken<List<SelectionBrand>>() {

                }.type
                // If Gson returns null, an empty ArrayList is used, so the mapping below always
                // has a list to work on.
                val list = Gson().fromJson<List<SelectionBrand>>(result, type) ?: ArrayList()
                // Each SelectionBrand becomes one Selection of brandId and brandName in the same
                // order, so two brands give two Selections and an empty list stays empty.
                val dataList = list.map {
                    Selection(it.brandId, it.brandName)
                }
                responseModel.onSuccess(dataList)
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
