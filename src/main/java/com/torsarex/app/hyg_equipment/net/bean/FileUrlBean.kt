/*
 * Immutable record of one file's names, size, suffix, time length, type, upload time and URL.
 */
package com.torsarex.app.hyg_equipment.net.bean

/**
 * All eight properties are non-null Strings without defaults, so each must be supplied.
 */
data class FileUrlBean(
        val name: String,
        val realName: String,
        val size: String,
        val suffix: String,
        val timeLength: String,
        val type: String,
        val uploadTime: String,
        val url: String
)
