/*
 * Response handler that posts a successful TechCompCoreTechFormVo into the shared tableData3
 * holder, while failure and token failure are ignored, so the previous value stays.
 */
package com.galtatec.bidding.biddingjslz.table

import com.galtatec.bidding.network.vo.TechCompCoreTechFormVo
import com.galtatec.bidding.tableData3
import com.torsarex.app.frameworklib.BaseRequestApi

class GetTableCallback3 : BaseRequestApi.ResponseMoldel<TechCompCoreTechFormVo> {
    override fun onSuccess(data: TechCompCoreTechFormVo) {
        tableData3.postValue(data)
    }

    override fun onFailure(code: Int, errorMsg: String?) = Unit

    override fun onTokenFail() = Unit
}
