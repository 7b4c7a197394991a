/*
 * Mutable property reference bound to one CompanyTableActivity's title2 field. get throws until
 * initTabel2 has built the header copy.
 */
package com.galtatec.bidding.biddinglzyq.table

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class TitleTwoReference(activity: CompanyTableActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as CompanyTableActivity).title2
    }

    /**
     * The value is cast to View, so null or any other type throws.
     */
    override fun set(value: Any?) {
        (receiver as CompanyTableActivity).title2 = value as View
    }

    override val name: String
        get() = "title2"
    override fun getOwner(): KDeclarationContainer = CompanyTableActivity::class

    override fun getSignature(): String = "getTitle2()Landroid/view/View;"
}
