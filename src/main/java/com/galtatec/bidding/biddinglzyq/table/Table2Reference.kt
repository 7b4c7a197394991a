/*
 * Mutable property reference bound to one CompanyTableActivity's table2 field. get and set go
 * straight to that field, while name, owner and JVM getter signature describe it.
 */
package com.galtatec.bidding.biddinglzyq.table

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class Table2Reference(activity: CompanyTableActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as CompanyTableActivity).table2
    }

    /**
     * A null or non-View value fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as CompanyTableActivity).table2 = value as View
    }

    override val name: String
        get() = "table2"
    override fun getOwner(): KDeclarationContainer = CompanyTableActivity::class

    override fun getSignature(): String = "getTable2()Landroid/view/View;"
}
