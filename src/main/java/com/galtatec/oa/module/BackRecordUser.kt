/*
 * A serializable user name and time, both defaulting to empty strings.
 */
package com.galtatec.oa.module

import java.io.Serializable

data class BackRecordUser(
    val backUserName: String = "",
    val backTime: String = ""
) : Serializable
