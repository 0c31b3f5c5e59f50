/*
 * Stores the settings needed to build a ServiceLocator and keeps one built instance, created on
 * the first container access. Setters only store values. configure also drops the instance, so the
 * next access builds a new locator with the new environment and version.
 */
package app.booking.api

import app.account.LoginCriteriaSource
import chi.mobile.environment.Environment
import com.drabenix.android.util.firebase.FirebaseUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.CookieStore
import mfa2.ChallengeResolver
import okhttp3.Interceptor

object ServiceRegistry {
  private var environment: Environment? = null
  private var instance: ServiceProvider? = null

  private var cookieStore: CookieStore? = null
  private var credentialsProvider: LoginCriteriaSource? = null
  private var firebaseUtil: FirebaseUtil? = null
  private var crashlytics : FirebaseCrashlytics? = null
  private var metricInterceptor: Interceptor? = null
  private var appVersion : String? = null

  private var mfaChallengeIssuer: ChallengeResolver? = null

  @JvmStatic
  val container: ServiceProvider
        //only instantiate once
    get() {
      // requireNotNull throws IllegalArgumentException if any of the six required settings is
      // still unset. The metric interceptor and MFA resolver may stay null.
      if (instance == null) {
        instance = ServiceLocator(requireNotNull(environment), requireNotNull(cookieStore),
          requireNotNull(credentialsProvider), requireNotNull(firebaseUtil), requireNotNull(crashlytics),
          metricInterceptor, requireNotNull(appVersion), mfaChallengeIssuer)
      }
      return instance as ServiceProvider
    }

  private fun clearContainer() {
    instance = null
  }

  /**
   * This setter and the ones below do not clear the instance, so a value set after the first
   * container access takes effect only once configure runs.
   */
  @JvmStatic
  fun setCookieStore(cookieStore: CookieStore?) {
    this.cookieStore = cookieStore
  }

  @JvmStatic
  fun setCredentialsProvider(credentialsProvider: LoginCriteriaSource?) {
    this.credentialsProvider = credentialsProvider
  }

  @JvmStatic
  fun configure(environment: Environment?, versionNum: String?) {
    this.environment = environment
    appVersion = versionNum
    clearContainer()
  }

  @JvmStatic
  fun setCrashlytics(crashlytics: FirebaseCrashlytics?) {
    this.crashlytics = crashlytics
  }

  @JvmStatic
  fun setFirebaseUtil(util: FirebaseUtil?) {
    this.firebaseUtil = util
  }

  @JvmStatic
  fun setMfaChallengeIssuer(mfaChallengeIssuer: ChallengeResolver?) {
    this.mfaChallengeIssuer = mfaChallengeIssuer
  }

  @JvmStatic
  fun setMetricInterceptor(metricInterceptor: Interceptor?) {
    this.metricInterceptor = metricInterceptor
  }
}
