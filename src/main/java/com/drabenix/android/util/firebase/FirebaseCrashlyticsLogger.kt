/*
 * Forwards crash-reporting calls to the FirebaseCrashlytics singleton. Messages become log lines
 * attached to later reports, and exceptions are recorded as non-fatal reports.
 */
package com.drabenix.android.util.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import crashreporting.CrashlyticsCaller

class FirebaseCrashlyticsLogger : CrashlyticsCaller {
    override fun logMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun logException(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
