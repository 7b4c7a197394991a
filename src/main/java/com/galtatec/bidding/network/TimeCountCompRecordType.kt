/*
 * Preserves MutableList<Selection?> as a runtime Type for Gson list decoding.
 */
package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.Selection

class TimeCountCompRecordType : TypeToken<MutableList<Selection?>?>()
