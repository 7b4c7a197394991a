package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.CategoryStatusRecordListVo
import com.galtatec.bidding.network.vo.GeneralModelPageVo

/**
 * Type Token
 */
class CategoryRecordListTypeToken : TypeToken<GeneralModelPageVo<CategoryStatusRecordListVo>>()
