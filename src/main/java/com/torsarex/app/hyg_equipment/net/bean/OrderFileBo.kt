/*
 * Bundles four mutable lists of file entries for a fault, split by media kind.
 */
package com.torsarex.app.hyg_equipment.net.bean

data class OrderFileBo(
    val faultAudioList: MutableList<FileUrlBean>,
    val faultDescAudioList: MutableList<FileUrlBean>,
    val faultImageList: MutableList<FileUrlBean>,
    val faultVideoList: MutableList<FileUrlBean>
)
