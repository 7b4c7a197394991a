/*
 * Mutable property reference bound to one CompanyTableActivity's table1 field. get reads it, and
 * like any unassigned lateinit read it throws until initTabel1 sets it.
 */
package com.galtatec.bidding.biddinglzyq.table

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class TableOneReference(activity: CompanyTableActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as CompanyTableActivity).table1
    }

    /**
     * The value is cast to View, so null or any other type throws.
     */
    override fun set(value: Any?) {
        (receiver as CompanyTableActivity).table1 = value as View
    }

    override val name: String
        get() = "table1"
    override fun getOwner(): KDeclarationContainer = CompanyTableActivity::class

    override fun getSignature(): String = "getTable1()Landroid/view/View;"
}
