/*
 * Holds one parameter's settings: a code, three boolean flags, a mutable message list and a kind
 * string that defaults to "code".
 */
package com.torsarex.app.component.pop1

/**
 * Every field has a default, so a no-argument instance can be built.
 */
data class ParameterPop1Bean(
        var code:String = "",
        var isZero: Boolean = false,
        var isNot: Boolean = true,
        var msgs: MutableList<String> = mutableListOf(),
        var isNum: Boolean = true,
        var codeOrTypeOrId:String = "code"
)
