/*
 * Gives Gson the element type List<Selection>, which erasure would otherwise lose.
 */
package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.Selection

class StatusCountCompRecordTypeToken : TypeToken<List<Selection>>()
