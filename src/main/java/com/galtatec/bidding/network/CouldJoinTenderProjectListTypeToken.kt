package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.CouldJoinTenderProjectVo

/**
 * Type Token
 */
class CouldJoinTenderProjectListTypeToken : TypeToken<List<CouldJoinTenderProjectVo>>()
