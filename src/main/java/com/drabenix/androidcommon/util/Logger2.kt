/*
 * Wraps android.util.Log behind one global switch: each public method picks a LogLevel and a tag,
 * then goes through logMessage or logWithThrowable, which write nothing while enabled is false.
 * Overloads without a tag get one from the calling stack frame through callerTag. Nothing appears
 * until setEnabled(true) is called, because the flag starts false.
 */
package com.drabenix.androidcommon.util

import android.util.Log

object Logger2 {

    /**
     * Read by callerTag, logMessage and logWithThrowable; it is one value for the whole process.
     */
    private var enabled = false

    @JvmStatic
    fun debug(msg: String) {
        logMessage(LogLevel.DEBUG, callerTag(), msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        logMessage(LogLevel.DEBUG, tag, msg)
    }

    @JvmStatic
    fun debug(tag: String = callerTag(), msg: String? = null, tr: Throwable) {
        logWithThrowable(LogLevel.DEBUG, tag, msg, tr)
    }

    @JvmStatic
    fun debug(tag: String, tr: Throwable) {
        debug(tag, null, tr)
    }

    @JvmStatic
    fun error(msg: String) {
        logMessage(LogLevel.ERROR, callerTag(), msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        logMessage(LogLevel.ERROR, tag, msg)
    }

    @JvmStatic
    fun error(tag: String = callerTag(), msg: String? = null, tr: Throwable) {
        logWithThrowable(LogLevel.ERROR, tag, msg, tr)
    }

    @JvmStatic
    fun error(tag: String, tr: Throwable) {
        error(tag, null, tr)
    }

    /**
     * Builds a tag such as "MainActivity.onCreate():42" from the caller's frame and keeps only the
     * text after the last '.', so com.app.MainActivity becomes MainActivity. While logging is off
     * it returns the fixed tag and never walks the stack, since nothing will be written anyway.
     */
    private fun callerTag(): String {
        return buildString(5) {
            if (enabled) {
                // Index 4 assumes a fixed call depth through this object to the outside caller;
                // adding a wrapper layer shifts which frame names the tag.
                if (Thread.currentThread().stackTrace.size > 4) {

                    with(Thread.currentThread().stackTrace[4]) {
                        val className = className.substring(className.lastIndexOf('.') + 1, className.length)
                        append(className).append(".").append(methodName).append("():").append(lineNumber)
                    }

                } else {
                    // Used when the stack is too shallow to hold the expected caller frame.
                    append("LodgingAndroid")
                }
            } else {
                append("LodgingAndroid")
            }
        }
    }

    @JvmStatic
    fun info(tag: String, msg: String?, tr: Throwable) {
        logWithThrowable(LogLevel.INFO, tag, msg, tr)
    }

    /**
     * The throwable is discarded and is not logged, even when logging is enabled.
     */
    @JvmStatic
    fun ignore(tr: Throwable) {
        // do nothing
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Writes msg when it is non-null, then the exception's message (or an empty string if there is
     * none), as two DEBUG lines; the stack trace is not logged.
     */
    @JvmStatic
    fun logException(e: Exception, msg: String?) {
        msg?.apply { debug(this) }
        debug(e.message ?: "")
    }

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    @JvmStatic
    fun verbose(msg: String) {
        logMessage(LogLevel.VERBOSE, callerTag(), msg)
    }

    @JvmStatic
    fun warn(msg: String) {
        logMessage(LogLevel.WARN, callerTag(), msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        logMessage(LogLevel.WARN, tag, msg)
    }

    @JvmStatic
    fun warn(tag: String = callerTag(), msg: String? = null, tr: Throwable) {
        logWithThrowable(LogLevel.WARN, tag, msg, tr)
    }

    @JvmStatic
    fun warn(tag: String, tr: Throwable) {
        warn(tag, null, tr)
    }

    /**
     * The enabled check here is what keeps every message-only overload silent while logging is
     * off.
     */
    fun logMessage(level: LogLevel, tag: String, msg: String) {
        if (enabled) {
            when (level) {
                LogLevel.VERBOSE -> Log.v(tag, msg)
                LogLevel.INFO -> Log.i(tag, msg)
                LogLevel.DEBUG -> Log.d(tag, msg)
                LogLevel.WARN -> Log.w(tag, msg)
                LogLevel.ERROR -> Log.e(tag, msg)
            }
        }
    }

    fun logWithThrowable(level: LogLevel, tag: String, msg: String?, tr: Throwable) {
        if (enabled) {
            when (level) {
                LogLevel.VERBOSE -> Log.v(tag, msg, tr)
                LogLevel.INFO -> Log.i(tag, msg, tr)
                LogLevel.DEBUG -> Log.d(tag, msg, tr)
                LogLevel.WARN -> Log.w(tag, msg, tr)
                LogLevel.ERROR -> Log.e(tag, msg, tr)
            }
        }
    }

    /**
     * Only chooses which Log method is called; no level threshold filters output.
     */
    enum class LogLevel {
        VERBOSE, INFO, DEBUG, WARN, ERROR
    }
}
