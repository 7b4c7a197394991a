/*
 * Decodes a successful response into a list of Cell and passes it to a ResponseMoldel, never null.
 * An anonymous ResultParser sorts the body into outcomes; the success path uses the generic type
 * captured by TechHospitalSpecRecordType so Gson knows the element class, and token and coded
 * failures are forwarded as they are.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser
import com.galtatec.bidding.network.vo.Cell
import java.lang.reflect.Type

class TechHospitalSpecRecordHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) : HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // A bare List class would lose the Cell element type to erasure; the TypeToken
                // subclass keeps List<Cell?> whole.
                val type: Type = TechHospitalSpecRecordType().type

                val data: List<Cell?>? = Gson().fromJson<List<Cell?>?>(result, type)
                // An empty or "null" result gives a null list, which becomes an empty ArrayList,
                // so the caller always gets a list.
                responseModel.onSuccess(data ?: ArrayList<Cell?>())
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
