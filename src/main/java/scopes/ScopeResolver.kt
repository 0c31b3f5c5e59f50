/*
 * A named resolver that derives a value from a scope and an InstanceContext.
 */
package scopes

import app.di8.InstanceContext
import scope.SettingsProvider

interface ScopeResolver {
    val name: String

    fun resolve(scope: SettingsProvider, instanceContext: InstanceContext): Any?
}
