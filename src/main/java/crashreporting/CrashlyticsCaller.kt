package crashreporting

/**
 * Where FirebaseUtil sends its crash-report breadcrumbs and handled exceptions;
 * FirebaseCrashlyticsLogger sends them to Firebase Crashlytics.
 */
interface CrashlyticsCaller {
    fun logMessage(message: String)

    fun logException(exception: Exception)
}
