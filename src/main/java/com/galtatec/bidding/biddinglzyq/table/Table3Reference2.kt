/*
 * Mutable property reference to a CompanyTableActivity's table3 field. It reads and writes that
 * field directly and reports the name, the owner class and the JVM getter signature.
 */
package com.galtatec.bidding.biddinglzyq.table

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class Table3Reference2(activity: CompanyTableActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as CompanyTableActivity).table3
    }

    /**
     * Throws unless the value is a non-null View.
     */
    override fun set(value: Any?) {
        (receiver as CompanyTableActivity).table3 = value as View
    }

    override val name: String
        get() = "table3"
    override fun getOwner(): KDeclarationContainer = CompanyTableActivity::class

    override fun getSignature(): String = "getTable3()Landroid/view/View;"
}
