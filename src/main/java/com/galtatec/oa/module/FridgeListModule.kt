/*
 * Wraps a nullable result, so callers must handle a missing FridgeResultListModule.
 */
package com.galtatec.oa.module

data class FridgeListModule(
    val result: FridgeResultListModule?
)
