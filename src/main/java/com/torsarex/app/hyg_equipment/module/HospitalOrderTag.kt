/*
 * Immutable record with an Int id and String name; the other fields are Any, so they must be
 * checked or cast before typed use.
 */
package com.torsarex.app.hyg_equipment.module

data class HospitalOrderTag(
        val createdOn: Any,
        val deleted: Any,
        val id: Int,
        val name: String,
        val productLineId: Any,
        val publishDisplay: Any,
        val sort: Any,
        val updatedOn: Any,
        val versionOptimizedLock: Any
)
