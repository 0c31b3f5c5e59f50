package setup

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/**
 * Installs the launch (splash) screen on the launcher activity, before it sets any content.
 */
object ResourceSetup {
    fun install(activity: Activity): SplashScreen = activity.installSplashScreen()
}
