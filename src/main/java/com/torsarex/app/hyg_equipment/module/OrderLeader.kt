/*
 * Holds a named contact and phone number linked to an order by hospitalOrderId, with timestamps
 * kept as strings.
 */
package com.torsarex.app.hyg_equipment.module

data class OrderLeader(
    val createdOn: String,
    val deleted: Int,
    val hospitalOrderId: Int,
    val id: Int,
    val name: String,
    val phone: String,
    val updatedOn: String,
    val versionOptimizedLock: Int
)
