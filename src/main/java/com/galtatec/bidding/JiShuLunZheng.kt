/*
 * Four-valued mode; HomeBidActivity picks Yiyuan or None before navigating.
 */
package com.galtatec.bidding

/**
 * 技术论证
 */
enum class JiShuLunZheng {
    None,     //通用-默认
    Yiyuan,
    QiYe,
    CaiGou,

}
