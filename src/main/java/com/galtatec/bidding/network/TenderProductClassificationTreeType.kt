package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.BiddingLevelVo

/**
 * Captures List<BiddingLevelVo?> at runtime so Gson builds typed elements, not maps.
 */
class TenderProductClassificationTreeType : TypeToken<List<BiddingLevelVo?>?>()
