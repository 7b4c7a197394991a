/*
 * Holds one person's editable profile, made up of contact fields, hospital names and area entries,
 * with area display strings derived on demand from areaList.
 */
package com.galtatec.bidding.network.param

import com.galtatec.bidding.network.vo.CityVo

data class ItemPersonParam(
    var id: String? = "",
    var name: String? = "",
    var position: String? = "",

    var areaList: MutableList<CityVo> = arrayListOf(),

    var hospitalNames: MutableList<String> = arrayListOf(),

    var phone: String? = "",
    var weiXin: String? = "",
    var email: String? = "",
    var introduction: String? = "",
    var userImage: String? = ""
) {
    var areaListString: MutableList<String> = arrayListOf()
        get() {
            // Recomputed on every read, one "provinceName-cityName" string per area in list order,
            // so it always reflects the current areaList.
            return areaList.mapNotNull { "${it.provinceName}-${it.cityName}" }.toMutableList()
        }
}
