/*
 * Groups the file URL beans of one repair into failed-part, new-part and repair-image lists.
 */
package com.torsarex.app.hyg_equipment.module

import com.torsarex.app.hyg_equipment.net.bean.FileUrlBean

data class RepairFileBo(
    val partFailList: List<FileUrlBean>,
    val partNewList: List<FileUrlBean>,
    val repairImageList: List<FileUrlBean>,
)
