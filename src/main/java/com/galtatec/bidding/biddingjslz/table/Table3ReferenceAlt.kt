/*
 * Works the same way as Table3Reference: it is a mutable property reference bound to the
 * activity's table3 view. get reads the value, and set casts its argument to View and throws on
 * null or on a non-View. The name, owner and signature describe the getter to reflection.
 */
package com.galtatec.bidding.biddingjslz.table

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class Table3ReferenceAlt(private val activity : HospitalTableActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return activity.table3
    }

    override fun set(raw: Any?) {
        activity.table3 = raw as View
    }

    override val name: String get() {
        return "table3"
    }

    override fun getOwner(): KDeclarationContainer {
        return com.galtatec.bidding.biddingjslz.table.HospitalTableActivity::class
    }

    override fun getSignature(): String {
        return "getTable3()Landroid/view/View;"
    }

}
