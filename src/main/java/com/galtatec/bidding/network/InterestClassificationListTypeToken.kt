package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.BiddingLevelVo

/**
 * Type Token
 */
class InterestClassificationListTypeToken : TypeToken<List<BiddingLevelVo>>()
