/*
 * Exposes the activity's table3 view as a mutable property reference bound to that activity. get
 * reads the current value. set writes the value back and throws if it is given null or anything
 * that is not a View. The name, owner and JVM getter signature describe the property to Kotlin
 * reflection.
 */
package com.galtatec.bidding.biddingjslz.table

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class Table3Reference(private val activity : HospitalTableActivity) : MutablePropertyReference0(activity) {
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
        return HospitalTableActivity::class
    }

    override fun getSignature(): String {
        return "getTable3()Landroid/view/View;"
    }

}
