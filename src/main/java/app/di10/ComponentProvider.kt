/*
 * Contract for resolvers that build or fetch a value from a scope.
 */
package app.di10

import org.koin.core.scope.Scope

interface ComponentProvider<T> {
    fun get(component: Scope): T
}
