package start

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.startup.AppInitializer
import com.drabenix.android.application.ChoiceData
import org.greenrobot.eventbus.EventBus
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope

/**
 * The app's Application as Android starts it: Android creates the manifest's content providers (androidx.startup's
 * InitializationProvider, which starts Koin, and Firebase's init provider) before Application.onCreate, highest
 * initOrder first; Robolectric creates them after onCreate (robolectric#8461), so this does it first. androidx.startup
 * keeps its initializers' results for the process, while each test gets a new Application (whose onTerminate stops
 * Koin): its instance is dropped so that the initializers run for each Application, as in a new process. Crashlytics'
 * handler, which the app installs, ends the process on an uncaught exception of any thread; all tests share one JVM,
 * so an exception of the main thread (where the test runs the looper) is thrown on, failing the test, and one of another
 * thread (e.g. of an earlier test's app, still running) is printed. Koin's Compose context keeps the Koin it first
 * read for the process: each app's compositions read this app's. EventBus's default bus is
 * the process's too: the subscribers and sticky events earlier tests' apps left on it come off before this app starts.
 */
class StartApplication : ChoiceData() {
    override fun onCreate() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val bus = EventBus.getDefault()
        (EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
        bus.removeAllStickyEvents()
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        super.onCreate()
        for (local in listOf(LocalKoinApplication, LocalKoinScope)) {
            val holder = CompositionLocal::class.java.getMethod("getDefaultValueHolder\$runtime").invoke(local)
            (holder.javaClass.getMethod("readValue", PersistentCompositionLocalMap::class.java).invoke(holder, null) as ComposeContextWrapper<*>).resetValue()
        }
        val main = Thread.currentThread()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> if (thread == main) throw e else System.err.println("Uncaught in ${thread.name}: ${e.stackTraceToString()}") }
    }
}
