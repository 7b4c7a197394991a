package com.galtatec.bidding.base

import android.arch.lifecycle.LifecycleOwner
import android.databinding.ViewDataBinding
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The lifecycle owner of a binding, as the base screens set it. The data-binding library in use
 * (1.3.1) predates lifecycle owners, so ViewDataBinding has no such member; the owner is kept here
 * beside the binding (this part's layouts bind no LiveData for it to observe).
 */
private val bindingOwners = WeakHashMap<ViewDataBinding, WeakReference<LifecycleOwner?>>()

var ViewDataBinding.lifecycleOwner: LifecycleOwner?
    get() = bindingOwners[this]?.get()
    set(value) {
        bindingOwners[this] = WeakReference(value)
    }

@JvmName("setOwnerOf")
fun ViewDataBinding.setLifecycleOwner(owner: LifecycleOwner?) {
    lifecycleOwner = owner
}
