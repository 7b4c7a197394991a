/*
 * Response handler that posts a successful TechComparisonSpecFormVo into the shared tableData1
 * holder, while failure and token failure are ignored, so the previous value stays.
 */
package com.galtatec.bidding.biddingjslz.table

import com.galtatec.bidding.network.vo.TechComparisonSpecFormVo
import com.galtatec.bidding.tableData1
import com.torsarex.app.frameworklib.BaseRequestApi

class GetTable2Callback1 : BaseRequestApi.ResponseMoldel<TechComparisonSpecFormVo> {
    override fun onSuccess(data: TechComparisonSpecFormVo) {
        tableData1.postValue(data)
    }

    override fun onFailure(code: Int, errorMsg: String?) = Unit

    override fun onTokenFail() = Unit
}
