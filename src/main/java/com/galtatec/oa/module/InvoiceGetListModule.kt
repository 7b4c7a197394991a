package com.galtatec.oa.module

import java.io.Serializable

/**
 * 发票列表
 */
data class InvoiceGetListModule (
    val backRecord: List<BackRecordUser> = arrayListOf(),//退回详情
    val businessType: String = "",//业务类型
    val businessCode: String = "",//业务编码
    val businessId: String = "",//业务ID
    val buyerCompanyName: String = "",  //购买方单位名称
    val buyerTaxpayerId: String = "",  //购买方纳税人识别号
    val claimUserId: String = "",  //报销人ID
    var claimUserName: String = "",//报销人名称
    val createdAt: String = "",//上传时间
    val fileGroupPo: Attachment?=null,  //发票文件组对象
    val id: String = "",
    val invoiceNumber: String = "",  //发票号码
    val invoiceStatus: String = "",  //发票状态
    val invoiceType: String = "",  //发票种类代码
    val invoiceTypeName: String = "",  //发票种类名称
    val passengerName: String = "",  //乘机人
    val issueTime: String = "",  //开票日期
    val num: String = "",  //发票数量
    val sellerCompanyName: String = "",  //销售方单位名称
    val sellerTaxpayerId: String = "",  //销售方纳税人识别号
    val status: String = "",  //状态
    val taxAmount: Double = 0.0,  //税额
    val taxAmountText: String = "",  //税额
    val taxIncludedAmount: Double = 0.0,  //   金额
    val taxIncludedAmountText: String = "",  //   金额
    val taxRate: String = "", // 税率
    val updatedAt: String = "",  // 更新时间
    val deleteInvoice: Int = 0,
    var isSel: Boolean = false  //是否选中

) : Serializable {
}
