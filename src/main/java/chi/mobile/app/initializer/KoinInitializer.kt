/*
 * Starts the app's single global dependency container. init builds the module once per instance by
 * running a ModuleBlock on a fresh ModuleDefinition. create runs after FirebaseAppInitializer and
 * reads the clog_enabled boolean resource. It then registers a new ContainerApplication's
 * container as GlobalContainer.current, applies the setup block and initializes the container,
 * returning the application.
 */
package chi.mobile.app.initializer

import android.content.Context

import com.drabenix.android.R

import org.koin.core.error.InstanceCreationException
import org.koin.core.error.KoinApplicationAlreadyStartedException

import unnamed.AppSetupBlock
import unnamed.ContainerApplication
import unnamed.GlobalContainer
import unnamed.ModuleBlock
import unnamed.ModuleDefinition
import unnamed.StartupInitializer
import unnamed.UniqueIds
import unnamed.Utils

class KoinInitializer : StartupInitializer {
    @JvmField
    val module: ModuleDefinition

    init {
        val block = ModuleBlock(18)
        val definition = ModuleDefinition()
        block.invoke(definition)
        module = definition
        UniqueIds.random().toString()
        LinkedHashSet<Any>()
        LinkedHashMap<Any, Any>()
        LinkedHashSet<Any>()
        ArrayList<Any>()
    }

    override fun dependencies() = Utils.singletonList(
        FirebaseAppInitializer::class.java
    )

    @Throws(InstanceCreationException::class, KoinApplicationAlreadyStartedException::class)
    override fun create(context: Context): Any? {
        val loggingEnabled = context.resources.getBoolean(R.bool.clog_enabled)
        val setup = AppSetupBlock(1, context, this, loggingEnabled)
        // Only one global container may be started
        return synchronized(GlobalContainer.lock) {
            val application = ContainerApplication()
            // The check sits under the lock so two concurrent create calls cannot both register. A
            // second start throws instead of replacing the current container.
            if (GlobalContainer.current != null) {
                throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
            }
            // The container is published as current before setup runs, so anything setup.invoke
            // triggers already finds it through GlobalContainer.
            GlobalContainer.current = application.container
            setup.invoke(application)
            application.container.initialize()
            application
        }
    }
}
