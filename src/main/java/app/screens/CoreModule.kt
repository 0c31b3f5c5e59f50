/*
 * Builds a Koin module with one PropertyRepository singleton, created on first request from the
 * Apollo client resolved in the same container.
 */
package app.screens

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import property.repository.PropertyRepository

object CoreModule {
    val module =
        org.koin.dsl.module {
            single { createService(this, it) }
        }

    private fun createService(scope: Scope, params: ParametersHolder): PropertyRepository {
        return PropertyRepository(
            apolloClient = scope.get()
        )
    }
}
