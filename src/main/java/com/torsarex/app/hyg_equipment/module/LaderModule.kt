/*
 * Mutable name and phone pair; both default to empty strings, so it can be built without
 * arguments.
 */
package com.torsarex.app.hyg_equipment.module

data class LaderModule(var name:String="",
                       var phone:String="")
