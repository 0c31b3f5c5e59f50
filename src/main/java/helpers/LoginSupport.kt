package helpers

import android.content.Context
import android.os.Build

/**
 * Sign-in keeps the member's credentials in keystore-backed encrypted storage, which needs
 * AES keys in the Android KeyStore (API 23 and up). Below that the app stays signed out.
 */
@Suppress("UNUSED_PARAMETER")
fun isLoginSupported(context: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
