/*
 * Keeps List<JslzClassificationVo> at runtime for Gson in ProductListTechHandler.
 */
package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.network.vo.JslzClassificationVo

class ProductListTechTypeToken : TypeToken<List<JslzClassificationVo>>()
