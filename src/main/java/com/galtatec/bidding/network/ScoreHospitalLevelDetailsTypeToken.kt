/*
 * Captures the full generic type GeneralModelPageVo<ScoreHospitalLevelDetailVo> for Gson, which a
 * plain class literal cannot express.
 */
package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.galtatec.bidding.network.vo.ScoreHospitalLevelDetailVo

class ScoreHospitalLevelDetailsTypeToken : TypeToken<GeneralModelPageVo<ScoreHospitalLevelDetailVo>>()
