/*
 * Declares the app's dependency bindings in its init block: the Android context, IO and main
 * dispatchers, the process lifecycle, a supervised diagnostic coroutine scope, and platform
 * stores. DestroyRegistry and FontCache are not built directly; their resolvers return the
 * LifecycleCallbacks and FontFaceLoader bindings from the requesting scope.
 */
package app.di10

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.events2.SdkSettings
import app.font.DestroyRegistry
import app.font.FontCache
import app.platform.FileStore
import app.platform.FontFaceLoader
import app.platform.LifecycleCallbacks
import app.platform.PreferenceStore
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppModule(
    val context: Context,
    val fontFilePathMap: Map<String, String>
) : Module() {

    /**
     * Used only by the DIAGNOSTIC scope; because it is registered under the standard handler key,
     * coroutines launched there report uncaught failures here instead of to the thread's default
     * handler.
     */
    private val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    init {
        // Binds the application context rather than the context passed in, so long-lived
        // components built from this binding do not keep a shorter-lived context.
        provideModuleScoped<Context> { this@AppModule.context.applicationContext }
        provideModuleScoped<CoroutineDispatcher>("IO") { Dispatchers.IO }
        provideModuleScoped<CoroutineDispatcher>("MAIN") { Dispatchers.Main }
        provideModuleScoped<Lifecycle> { ProcessLifecycleOwner.get().lifecycle }
        provideModuleScoped<CoroutineScope>("DIAGNOSTIC") {
            // SupervisorJob keeps one failing child from cancelling its siblings or the scope;
            // work runs on the dispatcher bound under the MAIN tag.
            CoroutineScope(SupervisorJob().plus(get(CoroutineDispatcher::class.java, "MAIN")).plus(exceptionHandler))
        }

        // Requests for DestroyRegistry resolve through SessionResolver to the scope's
        // LifecycleCallbacks instance.
        provide(DestroyRegistry::class.java, SessionResolver, null)
        provideModuleScoped<LifecycleCallbacks> {
            LifecycleCallbacks(get(Context::class.java), get(Lifecycle::class.java))
        }

        // FontCache likewise resolves to the scope's FontFaceLoader.
        provide(FontCache::class.java, RepositoryResolver, null)
        provideModuleScoped<FontFaceLoader> { FontFaceLoader(this@AppModule.fontFilePathMap) }

        provideModuleScoped<SdkSettings> { SdkSettings() }
        provideModuleScoped<FileStore> { FileStore(get(Context::class.java)) }
        provideModuleScoped<PreferenceStore> { PreferenceStore(get(Context::class.java)) }
    }

    object SessionResolver : ComponentProvider<Any?> {
        override fun get(scope: Scope): Any? = scope.get(LifecycleCallbacks::class.java)
    }

    object RepositoryResolver : ComponentProvider<FontFaceLoader> {
        override fun get(scope: Scope): FontFaceLoader = scope.get(FontFaceLoader::class.java)
    }

    class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) { exception.printStackTrace(); Log.d("", Unit.toString()) }
    }

    companion object
}
