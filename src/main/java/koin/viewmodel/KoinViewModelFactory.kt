/*
 * Builds view models of one fixed class through a settings scope and passes the creation extras as
 * parameters. If the registry has view-model scopes turned off, the model resolves straight from
 * that scope. Otherwise each creation opens a new scope and attaches a closer that deletes the
 * scope.
 */
package koin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.value.TypeValue
import app.value.Value
import kotlin.reflect.KClass
import parameter.ParametersHolder
import platform.IdTools
import platform.generateId
import scope.SettingsProvider
import viewmodel.scope.isViewModelScopeEnabled
import app.viewmodel.ViewModelTypeHolder

internal class KoinViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: SettingsProvider,
    private val qualifier: Value?,
    private val params: (() -> ParametersHolder)?
) : ViewModelProvider.Factory {

    /**
     * The generated suffix keeps keys apart for two instances of one class, as in "a.B-id1" and
     * "a.B-id2". A class with no qualified name yields "null-…".
     */
    private fun <T : ViewModel> scopeKey(modelClass: KClass<T>) =
        modelClass.qualifiedName + "-" + IdTools.generateId()

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // The wrapper is built before the branch, so both paths can supply SavedStateHandle.
        val parameters = ExtrasParametersHolder(params, extras)
        val koin = scope.getKoin()
        return if (!koin.getScopeRegistry().isViewModelScopeEnabled()) {
            scope.resolveViewModel(kClass, qualifier, parameters)
        } else {
            // Each view model gets its own scope, which is deleted when the view model is cleared.
            val scopeId = scopeKey(modelClass)
            // The resolved type is always the factory's kClass, while modelClass only names and
            // types the new scope.
            koin.getOrCreateScope(scopeId, TypeValue(modelClass), null, ViewModelTypeHolder.getViewModelType()).resolveViewModel(kClass, qualifier, parameters).apply {
                addCloseable(KoinScopeCloser(scopeId, koin))
            }
        }
    }
}
