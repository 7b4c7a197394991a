/*
 * Wraps a single nullable id in an immutable data class.
 */
package com.galtatec.bidding.network.param

data class IdParam(val id:String?)
