/*
 * Pairs a department name with its cost center id; both are required.
 */
package com.galtatec.oa.module

data class DepartmentModule(val Department: String,val CostCenterId :String)
