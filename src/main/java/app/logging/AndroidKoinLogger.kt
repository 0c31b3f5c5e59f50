/*
 * Sends each log message to Android's Log under a fixed tag, picking the Log method from the given
 * level; any level other than the four listed is written as an error.
 */
package app.logging

import android.util.Log
import logging2.b_2
import logging2.c_2

internal class AndroidKoinLogger(level: b_2) : c_2(level) {
    override fun b(
        level: b_2,
        msg: String,
    ) {
        when (level) {
            b_2.DEBUG -> {
                Log.d(TAG, msg)
            }

            b_2.INFO -> {
                Log.i(TAG, msg)
            }

            b_2.WARNING -> {
                Log.w(TAG, msg)
            }

            b_2.ERROR -> {
                Log.e(TAG, msg)
            }

            else -> {
                Log.e(TAG, msg)
            }
        }
    }

    private companion object {
        const val TAG = "[Koin]"
    }
}
