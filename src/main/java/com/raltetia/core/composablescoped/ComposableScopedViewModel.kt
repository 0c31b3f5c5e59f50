package com.raltetia.core.composablescoped

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Provides a composable scoped ViewModelStoreOwner to the [content] scope.
 * If no ViewModelStoreOwner is provided in the current composition, the one found from the
 * current Context is provided first and used as the parent.
 * This custom ViewModelStoreOwner is retained only while it is in the composition.
 *
 * @param key passed on to the holder that creates the scoped ViewModelStoreOwner.
 * @param onDispose invoked when no ViewModelStoreOwner can be found.
 */
@Composable
public fun WithComposableScopedViewModelStoreOwner(
    key: Any?,
    onDispose: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val existingOwner = LocalViewModelStoreOwner.current
    val context = LocalContext.current
    val existingOwnerOrAlt = existingOwner
        ?: remember(context) { context.getViewModelStoreOwner() }
    if (existingOwnerOrAlt == null) {
        // With no owner at all, content is never composed.
        onDispose?.invoke()
        return
    } else if (existingOwner == null) {
        // The parent owner is provided first so the nested call reads it as
        // LocalViewModelStoreOwner; without it, the lookup inside would hit its error.
        CompositionLocalProvider(LocalViewModelStoreOwner provides existingOwnerOrAlt) {
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides rememberComposableScopedViewModelStoreOwner(
                    key
                ),
                content = content
            )
        }
        return
    } else {
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides rememberComposableScopedViewModelStoreOwner(
                key
            ),
            content = content
        )
        return
    }
}

// Walks the ContextWrapper chain until a ViewModelStoreOwner is found.
private fun Context.getViewModelStoreOwner(): ViewModelStoreOwner? {
    var context: Context = this
    while (context !is ViewModelStoreOwner) {
        if (context !is ContextWrapper) {
            // A plain Context cannot be unwrapped further, so the search ends empty.
            return null
        }
        context = context.baseContext
    }
    return context as ViewModelStoreOwner
}

@Composable
private fun rememberComposableScopedViewModelStoreOwner(
    key: Any?
): ViewModelStoreOwner {
    // The id follows the call site's position in the composition, so the same site gets the same
    // id on every recomposition. For example, a hash of 1295 in base 36 gives the suffix "zz".
    val id = "rememberComposableScopedViewModelStoreOwner#" + currentCompositeKeyHash.toString(36)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val existing = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val extras =
        if (existing is HasDefaultViewModelProviderFactory) {
            existing.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }

    // The special VM that caches ComposableScopedViewModelStoreOwner instances
    val vm = viewModel<ScopedStoreOwnersViewModel>(existing, extras = extras)
    val viewModelStoreOwner = vm.scopedOwner(id, key, lifecycle)

    // Keeps the scoped owner retained while it is in the composition tree
    // and releases it once it leaves the tree.
    remember {
        object : RememberObserver {
            override fun onRemembered() {
                vm.retain(id)
            }

            override fun onForgotten() {
                vm.release(id)
            }

            /**
             * This runs when the composition is discarded before onRemembered, so release still
             * happens.
             */
            override fun onAbandoned() {
                vm.release(id)
            }
        }
    }

    return viewModelStoreOwner
}
