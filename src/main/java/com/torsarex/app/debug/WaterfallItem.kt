/*
 * Data record for one entry: a type defaulting to "activity", text, two URL strings, an optional
 * Class and a mutable height.
 */
package com.torsarex.app.debug

data class WaterfallItem(val type: String = "activity",
                         val text: String = "",
                         val imageUrl: String = "",
                         val h5Url: String = "",
                         val clz: Class<*>? = null,
                         var height: Int = 0) {
}
