/*
 * Mutable property reference to a CompanyTableActivity's title3 field. It reads and writes that
 * field directly and reports the name, the owner and the JVM getter signature.
 */
package com.galtatec.bidding.biddinglzyq.table

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class TitleThreeReference(activity: CompanyTableActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as CompanyTableActivity).title3
    }

    /**
     * Throws unless the value is a non-null View.
     */
    override fun set(value: Any?) {
        (receiver as CompanyTableActivity).title3 = value as View
    }

    override val name: String
        get() = "title3"
    override fun getOwner(): KDeclarationContainer = CompanyTableActivity::class

    override fun getSignature(): String = "getTitle3()Landroid/view/View;"
}
