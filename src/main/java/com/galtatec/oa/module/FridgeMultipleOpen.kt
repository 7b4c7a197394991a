/*
 * Holds a father and a child FridgeOpen state, each created with defaults.
 */
package com.galtatec.oa.module

data class FridgeMultipleOpen(
    var father:FridgeOpen = FridgeOpen(),
    var child:FridgeOpen = FridgeOpen()
)
