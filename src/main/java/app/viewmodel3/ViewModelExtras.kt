/*
 * Returns the owner's default creation extras when it supplies a default factory, otherwise
 * CreationExtras.Empty; the result fits resolveViewModel's extras parameter.
 */
package app.viewmodel3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun getViewModelExtras(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras {
    if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        return viewModelStoreOwner.defaultViewModelCreationExtras
    }
    return CreationExtras.Empty
}
