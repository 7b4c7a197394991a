/*
 * Response handler that posts a successful TechCompBrandPercentageFormVo into the shared
 * tableData4 holder, while failure and token failure are ignored, so tableData4 keeps its earlier
 * value.
 */
package com.galtatec.bidding.biddingjslz.table

import com.galtatec.bidding.network.vo.TechCompBrandPercentageFormVo
import com.galtatec.bidding.tableData4
import com.torsarex.app.frameworklib.BaseRequestApi

class GetTable4Callback2 : BaseRequestApi.ResponseMoldel<TechCompBrandPercentageFormVo> {
    override fun onSuccess(data: TechCompBrandPercentageFormVo) {
        tableData4.postValue(data)
    }

    override fun onFailure(code: Int, errorMsg: String?) = Unit

    override fun onTokenFail() = Unit
}
