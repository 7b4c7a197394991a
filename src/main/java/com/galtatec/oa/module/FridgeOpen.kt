/*
 * Mutable state that starts closed, with position -1 and height 0; stateMap holds
 * FridgeMultipleOpen entries by key.
 */
package com.galtatec.oa.module

data class FridgeOpen(
    var isOpen: Boolean = false,
    var id:String = "",
    var position:Int = -1,
    var height:Int = 0,
    var isLike:Boolean = true,
    var stateMap:Map<String,FridgeMultipleOpen> = mutableMapOf()
)
