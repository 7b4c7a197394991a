package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.CategoryRecordListVo

/**
 * Type Token
 */
class CategoryListTypeToken : TypeToken<List<CategoryRecordListVo>>()
