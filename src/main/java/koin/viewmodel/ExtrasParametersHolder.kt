/*
 * Wraps optional parameters together with view-model creation extras. A request for
 * SavedStateHandle is answered by building one from the extras, and every other type falls back to
 * the parameter values copied from the optional source.
 */
package koin.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import parameter.ParametersHolder

/**
 * The initial values are copied into a new mutable list, and the list starts empty when no source
 * lambda is given.
 */
class ExtrasParametersHolder(
    initialValues: (() -> ParametersHolder)?,
    private val extras: CreationExtras
) : ParametersHolder(
    values = (initialValues?.invoke()?.getValues()?.toMutableList() ?: arrayListOf())
) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getFromIndex(i: Int, clazz: KClass<*>): T {
        return if (clazz == SavedStateHandle::class) {
            extras.createSavedStateHandle() as T
        } else super.getFromIndex(i, clazz)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getExtrasOrNull(clazz: KClass<*>): T? {
        return if (clazz == SavedStateHandle::class) {
            extras.createSavedStateHandle() as T
        } else super.getExtrasOrNull(clazz)
    }
}
