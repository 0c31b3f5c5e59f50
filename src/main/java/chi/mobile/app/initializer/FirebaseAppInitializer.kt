/*
 * Initializes Firebase from the startup context and returns Completion.INSTANCE; it needs no other
 * initializer first, and KoinInitializer names it as its prerequisite.
 */
package chi.mobile.app.initializer

import android.content.Context

import unnamed.Completion
import unnamed.EmptyItems
import unnamed.FirebaseBootstrap
import unnamed.StartupInitializer

class FirebaseAppInitializer : StartupInitializer {
    override fun dependencies() = EmptyItems.LIST

    override fun create(context: Context): Any? {
        FirebaseBootstrap.initialize(context)
        return Completion.INSTANCE
    }
}
