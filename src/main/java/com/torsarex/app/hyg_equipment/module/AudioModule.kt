/*
 * Mutable value holder pairing an integer time with a url string; path defaults to empty when
 * omitted.
 */
package com.torsarex.app.hyg_equipment.module

data class AudioModule(var time: Int, var url: String, var path: String = "")
