/*
 * Groups a tender's identifying text fields, its product-brand list and an optional file group
 * into one Serializable object.
 */
package com.galtatec.bidding.network.param

import com.galtatec.common.view.imageUpload.ImageFileGroup
import java.io.Serializable

 /**
  * Java serialization of this object succeeds only if the list elements and the file group are
  * serializable too.
  */
 data class TenderDetailParam(
    var id: String? = "",    //            ID
    var projectCode: String? = "",   //    项目编号
    var projectName: String? = "",   //    项目名称
    var tenderStartTime: String? = "",   //    招标开始时间
    var tenderEndTime: String? = "", //        招标截止时间
    var tenderLocation: String? = "",    //地区
    var projectProductBrandList: MutableList<ProductBrandParam> = mutableListOf(),
    var tenderFileGroup: ImageFileGroup? = null,
) : Serializable {

}
