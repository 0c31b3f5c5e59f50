/*
 * Writes a warning to Android's log and returns Unit instead of Log's int.
 */
package app.calendar

import android.util.Log

internal fun logWarning(tag: String, message: String) = Log.w(tag, message).ignore()
