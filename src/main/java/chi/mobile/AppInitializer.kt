/*
 * An androidx.startup initializer that runs app-wide setup once the listed initializers have run;
 * create simply delegates to initialize. It creates the notification channels and switches logging
 * on or off from a boolean resource. The Kermit minimum severity then follows that setting.
 * Finally it turns on Crashlytics collection and applies the device strict-mode and WebView
 * debugging settings.
 */
package chi.mobile

import android.content.Context
import androidx.startup.Initializer
import app.auth.NotificationChannels
import app.checkout2.DeviceUtils
import chi.mobile.initializer.BotManagerInitializer
import chi.mobile.initializer.FeatureFlagsInitializer
import chi.mobile.initializer.InjectionInitializer
import chi.mobile.initializer.KoinInitializer
import chi.mobile.initializer.NorvoMexInitializer
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.drabenix.androidcommon.util.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AppInitializer : Initializer<Unit> {
   override fun create(context: Context) = initialize(context)
   /**
    * androidx.startup runs every initializer in this list before calling create here.
    */
   override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
      FeatureFlagsInitializer::class.java,
      KoinInitializer::class.java,
      InjectionInitializer::class.java,
      BotManagerInitializer::class.java,
      NorvoMexInitializer::class.java
   )

   fun initialize(context: Context) {
      NotificationChannels.createChannels(context)

      Logger2.setEnabled(context.resources.getBoolean(R.bool.enable_logging))

      // This depends on setEnabled just above: enabled logging allows Debug level and above,
      // otherwise only Error and above.
      if (Logger2.isEnabled()) {
         Logger.setMinSeverity(Severity.Debug)
      } else {
         Logger.setMinSeverity(Severity.Error)
      }

      FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

      DeviceUtils.configureStrictMode()
      DeviceUtils.enableWebViewDebugging()
   }
}
