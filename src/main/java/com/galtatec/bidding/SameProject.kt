/*
 * Project id, empty by default, with a singleTask flag that starts false.
 */
package com.galtatec.bidding

data class SameProject(
    var projectId: String? = "",
    var singleTask: Boolean = false
)
