/*
 * Restarts the app through the launch intent of its own package, using the application Context
 * that Koin supplies.
 */
package app.development

import android.content.Intent

val platform: Platform = Platform.Android

// Relaunches the app's launcher activity on top of a cleared task.
fun restartApp() {
    val applicationContext = AppContextProvider.appContext.applicationContext
    val launchIntent = applicationContext.packageManager
        .getLaunchIntentForPackage(applicationContext.packageName)
    // If the package has no launch intent, the function returns here and nothing starts.
    val intent = launchIntent?.let {
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    } ?: return
    applicationContext.startActivity(intent)
}
