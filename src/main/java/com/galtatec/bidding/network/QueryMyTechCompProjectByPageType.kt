/*
 * Keeps the full type GeneralModelPageVo<MyTechCompProjectVo?> at runtime through a TypeToken
 * subclass, so Gson can be given the element type.
 */
package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.galtatec.bidding.network.vo.MyTechCompProjectVo

class QueryMyTechCompProjectByPageType : TypeToken<GeneralModelPageVo<MyTechCompProjectVo?>?>()
