/*
 * Blocking wrappers let non-suspending code read environment preferences; each runs its suspend
 * call in runBlocking, which holds the calling thread until that call returns.
 */
@file:JvmName("EnvironmentPreferencesKt")

package app.environment

import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import kotlinx.coroutines.runBlocking

fun EnvironmentPreferences.getCurrentEnvironmentAndStackSync(): Pair<Environment, Stack> = runBlocking {
    val env = getCurrentEnvironment()
    // The stack comes from setCurrentEnvironment, called with the environment just read, not from
    // getCurrentStack.
    val stack = setCurrentEnvironment(env)
    Pair(env, stack)
}

fun EnvironmentPreferences.getCurrentEnvironmentSync(): Environment = runBlocking {
    getCurrentEnvironment()
}

fun EnvironmentPreferences.getCurrentStackSync(): Stack = runBlocking {
    getCurrentStack()
}

fun EnvironmentPreferences.getCurrentStackForEnvironmentSync(env: Environment): Stack = runBlocking {
    setCurrentEnvironment(env)
}
