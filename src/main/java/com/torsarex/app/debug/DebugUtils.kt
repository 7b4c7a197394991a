package com.torsarex.app.debug

object DebugUtils {

    /**
     * Heights fall in 200..700, both ends included. The same height goes into the image URL, so
     * 450 gives ".../300/450". An empty list returns an empty list.
     */
    fun initItem(list: MutableList<WaterfallItem>):MutableList<WaterfallItem>{
        val result: MutableList<WaterfallItem> = mutableListOf<WaterfallItem>()
        for (i in 0 until list.size) {
            val height = (200..700).random()
            result.add(WaterfallItem(list[i].type,list[i].text, "https://picsum.photos/300/$height",list[i].h5Url,list[i].clz, height))
        }
        return result
    }
}
