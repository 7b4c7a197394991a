/*
 * Reports the count result to responseModel as raw text instead of a Gson-parsed object, replacing
 * a literal null result with "0". Token, coded and transport failures are forwarded the same way
 * as in the other handlers.
 */
package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.ResultParser

class TechCompRecordRedDotCountResponseHandler(private val responseModel: BaseRequestApi.ResponseMoldel<Any>) :
    HttpResponseHandler<Any>() {
    override fun onSuccess(response: String) {
        object : ResultParser(response) {
            override fun onSuccess(result: String) {
                // A literal "null" result is reported as a count of "0"
                if (result == "null") {
                    responseModel.onSuccess("0")
                } else {
                    // Any other result, such as "3", is passed on unchanged as a String, so a
                    // receiver that wants a number must parse it.
                    responseModel.onSuccess(result)
                }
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
