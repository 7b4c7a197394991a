/*
 * Serializable holder of five nullable FilePo lists. Each default builds a fresh empty list per
 * instance, so groups built with defaults do not share lists, and serializing works because FilePo
 * is Serializable.
 */
package com.galtatec.common.view.imageUpload

import java.io.Serializable

data class ImageFileGroup(
    var imageList: MutableList<FilePo>? =mutableListOf(),
    var otherList: MutableList<FilePo>? =mutableListOf(),
    var mediaList: MutableList<FilePo>? =mutableListOf(),
    var fileList: MutableList<FilePo>? =mutableListOf(),
    var all:MutableList<FilePo>? =mutableListOf()
):Serializable
