/*
 * Holds the generic type List<Cell?> at runtime for Gson's list decoding.
 */
package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.Cell

class TechHospitalSpecRecordType : TypeToken<List<Cell?>?>()
