/*
 * Answers every read with the Koin-provided environment and Stack.Undefined, and looks the
 * environment up again on each call; getCurrentStack goes through setCurrentEnvironment, and both
 * update methods throw.
 */
package app.environment

import chi.mobile.environment.Environment
import chi.mobile.environment.EnvironmentHolder
import chi.mobile.environment.Stack
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.TypeQualifier

// The environment comes from Koin and the stack is always undefined; updates are not supported.
class ReadOnlyEnvironmentPreferences : KoinComponent, EnvironmentPreferences {

    /**
     * Emits a single pair and completes, so collectors never see later changes.
     */
    override fun observeCurrentEnvironmentAndStack(): Flow<Pair<Environment, Stack>> = flowOf(
        Pair(get<Environment>(TypeQualifier(EnvironmentHolder::class)), Stack.Undefined)
    )

    /**
     * Ignores the argument; the narrower return type is a legal covariant override.
     */
    override suspend fun setCurrentEnvironment(env: Environment): Stack.Undefined =
        Stack.Undefined

    override suspend fun getCurrentEnvironment(): Environment = get<Environment>(TypeQualifier(EnvironmentHolder::class))

    /**
     * The Nothing return type tells callers that this call never returns normally.
     */
    override suspend fun updateEnvironment(env: Environment): Nothing {
        throw UnsupportedOperationException()
    }

    override suspend fun getCurrentStack(): Stack = setCurrentEnvironment(getCurrentEnvironment())

    override suspend fun updateEnvironmentAndStack(env: Environment, stack: Stack): Nothing {
        throw UnsupportedOperationException()
    }
}
