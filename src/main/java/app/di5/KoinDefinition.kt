package app.di5

import instance.InstanceFactory
import org.koin.core.module.Module

/**
 * Wraps a module and its factory.
 */
internal data class KoinDefinition<R : Any?>(
	val module: Module,
	val factory: InstanceFactory<R>,
)
