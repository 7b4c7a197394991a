/*
 * Holds one city parsed by Gson, which accepts either cityCode/cityName or code/name keys; isSel
 * marks selection.
 */
package com.galtatec.bidding.network.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so every added field must also be serializable.
 */
data class CityVo constructor(
        @SerializedName(value = "cityCode", alternate = ["code"])
        val cityCode: Int,
        @SerializedName( value = "cityName", alternate = ["name"])
        val cityName:String,
        val provinceCode:Int,
        var provinceName:String?,
        var isSel:Boolean = false
): Serializable
