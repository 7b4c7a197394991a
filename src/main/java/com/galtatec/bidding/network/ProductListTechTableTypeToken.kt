/*
 * Keeps List<BiddingModelNoItemVo> at runtime for Gson in ProductListTechTableHandler.
 */
package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.BiddingModelNoItemVo

class ProductListTechTableTypeToken : TypeToken<List<BiddingModelNoItemVo>>()
