package chi.mobile.initializer

import android.content.Context
import androidx.startup.Initializer
import app.di.initializeDependencies
import org.koin.core.KoinApplication
import screenregistry.registerScreens

/**
 * Starts Koin with the program's module list and fills the screen registry, before the
 * Application's onCreate reads any definition and before any bridge resolves a route.
 * AppInitializer, InjectionInitializer and the Application depend on it.
 */
class KoinInitializer : Initializer<KoinApplication> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): KoinApplication {
        val application = initializeDependencies(context)
        registerScreens()
        return application
    }
}
