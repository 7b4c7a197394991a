/*
 * Keeps registered horizontal scroll views in step: a scroll on one is copied to all the others
 * through setScrollFromSync, and scrollTo moves every one to the same x.
 */
package com.galtatec.bidding.biddingjslz.table.row

class SyncManager {

    private val list = mutableListOf<SyncHorizontalScrollView>()


    fun register(v: SyncHorizontalScrollView) {
        // Skipping a view already in the list stops it from gaining a second forwarding listener.
        if (list.contains(v)) return


        v.addOnScrollChangedListener(object : SyncHorizontalScrollView.OnScrollChangedListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                list.forEach { s ->
                    if (s != v) {
                        s.setScrollFromSync(l, t)
                    }
                }
            }
        })

        list.add(v)
    }

    fun unregister(v: SyncHorizontalScrollView) {
        list.remove(v)
    }


    fun scrollTo(x: Int) {
        list.forEach { item ->
            item.setScrollFromSync(x, 0)
        }

    }
}
