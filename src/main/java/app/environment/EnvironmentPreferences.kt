package app.environment

import chi.mobile.environment.Environment
import chi.mobile.environment.Stack2
import kotlinx.coroutines.flow.Flow

interface EnvironmentPreferences {

    fun observeCurrentEnvironmentAndStack(): Flow<Pair<Environment, Stack2>>

    /**
     * Returns a stack; the sync helpers call it just to get the stack for an environment.
     */
    suspend fun setCurrentEnvironment(env: Environment): Stack2

    suspend fun getCurrentEnvironment(): Environment

    suspend fun updateEnvironment(env: Environment)

    suspend fun getCurrentStack(): Stack2

    suspend fun updateEnvironmentAndStack(env: Environment, stack: Stack2)
}
