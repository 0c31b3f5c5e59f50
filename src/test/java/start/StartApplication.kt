package start

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.GlobalSnapshotManager
import androidx.lifecycle.Lifecycle
import androidx.test.platform.app.InstrumentationRegistry
import androidx.startup.AppInitializer
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.core.model.ScreenModelStore
import com.drabenix.android.application.ChoiceData
import java.lang.reflect.Modifier
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberMethod
import org.greenrobot.eventbus.meta.SubscriberInfo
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
 * read for the process: each app's compositions read this app's. Compose's main-thread dispatcher and its snapshot
 * manager are the process's too, and a dispatch they had posted when the last test ended went with its looper's queue,
 * which leaves them waiting for good: each app gets new ones. EventBus's default bus is
 * the process's too: the subscribers and sticky events earlier tests' apps left on it come off before this app starts;
 * it calls a subscriber's methods as ART does, a private class's too (the JVM refuses them).
 */
@OptIn(InternalVoyagerApi::class)
class StartApplication : ChoiceData() {
    override fun onCreate() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val bus = EventBus.getDefault()
        (EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
        bus.removeAllStickyEvents()
        EventBus.clearCaches()
        EventBus::class.java.getDeclaredField("subscriberMethodFinder").apply { isAccessible = true }
            .run { set(bus, get(EventBus.builder().addIndex { type -> AccessibleSubscriber(type) }.build())) }
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        super.onCreate()
        // The native graphics' JNI constants (the java.nio buffer classes) are looked up once, at their first use; done
        // first on an image loader's thread, the lookup failed now and then and aborted the JVM ("Class not found:
        // java/nio/FloatBuffer"): a bitmap copied to a buffer makes that first use here, on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        for (local in listOf(LocalKoinApplication, LocalKoinScope)) {
            val holder = CompositionLocal::class.java.getMethod("getDefaultValueHolder\$runtime").invoke(local)
            (holder.javaClass.getMethod("readValue", PersistentCompositionLocalMap::class.java).invoke(holder, null) as ComposeContextWrapper<*>).resetValue()
        }
        val local = AndroidUiDispatcher::class.java.getDeclaredField("currentThread").apply { isAccessible = true }.get(null)
        (local as ThreadLocal<*>).remove()
        val lazyMain = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null)
        lazyMain.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazyMain, local.get())
        for (flag in listOf("started", "sent")) (GlobalSnapshotManager::class.java.getDeclaredField(flag).apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("globalWriteObservers").apply { isAccessible = true }.set(null, emptyList<Any>())
        val main = Thread.currentThread()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> if (thread == main) throw e else System.err.println("Uncaught in ${thread.name}: ${e.stackTraceToString()}") }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { activities[activity] = Lifecycle.State.CREATED }
            override fun onActivityStarted(activity: Activity) { activities[activity] = Lifecycle.State.STARTED }
            override fun onActivityResumed(activity: Activity) { activities[activity] = Lifecycle.State.RESUMED }
            override fun onActivityPaused(activity: Activity) { activities[activity] = Lifecycle.State.STARTED }
            override fun onActivityStopped(activity: Activity) { activities[activity] = Lifecycle.State.CREATED }
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { activities.remove(activity) }
        })
    }

    /** The activities created and not destroyed, each at the state it reached. */
    private val activities = LinkedHashMap<Activity, Lifecycle.State>()

    /**
     * The test's activities that are still alive end, newest first, as their tasks are closed, and so do the screen
     * models that Voyager's process-wide store holds: their coroutines are cancelled, and their work does not go on
     * into the next test's app (where it found Koin stopped, or started the next test's activities).
     */
    override fun onTerminate() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for ((activity, state) in activities.entries.reversed()) {
            if (state == Lifecycle.State.RESUMED) instrumentation.callActivityOnPause(activity)
            if (state >= Lifecycle.State.STARTED) instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
        }
        ScreenModelStore.dependencies.values.forEach { (dependency, dispose) -> dispose(dependency) }
        ScreenModelStore.dependencies.clear()
        ScreenModelStore.screenModels.clear()
        ScreenModelStore.lastScreenModelKey.value = null
        super.onTerminate()
    }
}

/** A class's subscriber methods as EventBus finds them by reflection, made callable as on ART. */
private class AccessibleSubscriber(private val type: Class<*>) : SubscriberInfo {
    override fun getSubscriberClass() = type
    override fun getSuperSubscriberInfo(): SubscriberInfo? = null
    override fun shouldCheckSuperclass() = false
    override fun getSubscriberMethods() = type.declaredMethods.filter { m ->
        Modifier.isPublic(m.modifiers) && !Modifier.isStatic(m.modifiers) && !m.isBridge && !m.isSynthetic && m.parameterCount == 1
    }.mapNotNull { m ->
        m.getAnnotation(Subscribe::class.java)?.let { SubscriberMethod(m.apply { isAccessible = true }, m.parameterTypes[0], it.threadMode, it.priority, it.sticky) }
    }.toTypedArray()
}
