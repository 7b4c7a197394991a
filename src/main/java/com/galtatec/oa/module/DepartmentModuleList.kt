/*
 * Holds a mutable list of departments and an integer success flag.
 */
package com.galtatec.oa.module

data class DepartmentModuleList(
    val res: MutableList<DepartmentModule>,
    val isSuccess: Int
)
