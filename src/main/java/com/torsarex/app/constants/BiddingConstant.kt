/*
 * Holds one mutable, process-wide count that starts at zero.
 */
package com.torsarex.app.constants

object BiddingConstant {

    var iconRedDotCount: Int = 0
}
