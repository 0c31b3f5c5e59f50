package start

import android.content.ContentProvider
import android.content.pm.PackageManager
import com.drabenix.android.application.ChoiceData

/**
 * The app's Application as Android starts it: Android creates the manifest's content providers (androidx.startup's
 * InitializationProvider, which starts Koin, and Firebase's init provider) before Application.onCreate, highest
 * initOrder first; Robolectric creates them after onCreate (robolectric#8461), so this does it first.
 */
class StartApplication : ChoiceData() {
    override fun onCreate() {
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        super.onCreate()
    }
}
