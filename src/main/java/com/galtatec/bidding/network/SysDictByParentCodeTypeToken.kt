/*
 * Captures GeneralModelPageVo<CommonProjectListModule.ResultDTO> as a runtime Type for the Gson
 * call in SysDictByParentCodeResponseHandler.
 */
package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.galtatec.common.module.CommonProjectListModule

class SysDictByParentCodeTypeToken : TypeToken<GeneralModelPageVo<CommonProjectListModule.ResultDTO>>()
