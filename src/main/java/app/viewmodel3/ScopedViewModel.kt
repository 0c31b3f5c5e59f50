/*
 * Gets a ViewModel of the requested class from a ViewModelStore through an AndroidX
 * ViewModelProvider. The store key comes from an explicit key or from the qualifier, so different
 * keys keep separate instances in the same store.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

// Uses the explicit key, otherwise the qualifier value followed by the class name
fun buildInstanceKey(qualifier: pn0.a_2?, key: String?, className: String?): String? =
    when {
        // An explicit key wins even when a qualifier is also given.
        key != null -> key
        qualifier != null -> qualifier.value + (className ?: "")
        else -> null
    }

public fun <T: ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: CreationExtras,
    qualifier: pn0.a_2? = null,
    scope: sn0.b_2,
    parameters: (() -> on0.a_2)? = null,
): T {
    val factory = zn0.b_2(vmClass, scope, qualifier, parameters)
    val provider = ViewModelProvider.create(viewModelStore, factory, extras)
    val instanceKey = buildInstanceKey(qualifier, key, xn0.b_2.c(vmClass))
    // With neither key nor qualifier, the provider falls back to its class-based default key, so
    // all such calls share one instance per class.
    return if (instanceKey != null) {
        provider[instanceKey, vmClass]
    } else {
        provider[vmClass]
    }
}
