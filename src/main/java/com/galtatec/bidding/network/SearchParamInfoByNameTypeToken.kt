/*
 * Captures List<Cell> as a full generic type for Gson to decode against.
 */
package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.Cell

class SearchParamInfoByNameTypeToken : TypeToken<List<Cell>>()
