/*
 * Extends the stock WebChromeClient so that every overridden callback except onProgressChanged
 * logs a distinct event code through Logger2 before delegating. Each override passes its arguments
 * to the superclass unchanged and returns the superclass result, so the WebView behaves as it
 * would with the default client. Only the ConsoleMessage overload logs any content; every other
 * logging callback sends just its code with a null payload. The class holds no state, so one
 * instance can serve a WebView for its whole life.
 */
package app.telemetry

import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView
import app.log.Logger2

class LoggingWebChromeClient : WebChromeClient() {
    override fun onCloseWindow(window: WebView) {
        Logger2.log(16, 22508L, null)
        super.onCloseWindow(window)
    }

    override fun onCreateWindow(
        view: WebView,
        dialog: Boolean,
        userGesture: Boolean,
        resultMsg: Message,
    ): Boolean {
        Logger2.log(16, 22506L, null)
        // Returning the superclass result keeps the default, which opens no new window; only the
        // request itself is recorded.
        return super.onCreateWindow(view, dialog, userGesture, resultMsg)
    }

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult,
    ): Boolean {
        Logger2.log(16, 22509L, null)
        // The default alert handling is kept; neither the page URL nor the alert text is logged.
        return super.onJsAlert(view, url, message, result)
    }

    override fun onJsBeforeUnload(
        view: WebView,
        url: String,
        message: String,
        result: JsResult,
    ): Boolean {
        Logger2.log(16, 22512L, null)
        // Like the other dialog callbacks, the result object goes untouched to the superclass,
        // which settles it.
        return super.onJsBeforeUnload(view, url, message, result)
    }

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult,
    ): Boolean {
        Logger2.log(16, 22510L, null)
        return super.onJsConfirm(view, url, message, result)
    }

    override fun onJsTimeout(): Boolean {
        Logger2.log(16, 22519L, null)
        // Logs the timeout and returns whatever the superclass decides.
        return super.onJsTimeout()
    }

    override fun onHideCustomView() {
        // Pairs with the two onShowCustomView overrides, which log their own codes.
        Logger2.log(16, 22505L, null)
        super.onHideCustomView()
    }

    override fun onGeolocationPermissionsHidePrompt() {
        Logger2.log(16, 22516L, null)
        // Logged separately from the show prompt, so the codes show when a prompt was withdrawn.
        super.onGeolocationPermissionsHidePrompt()
    }

    override fun onRequestFocus(view: WebView) {
        Logger2.log(16, 22507L, null)
        super.onRequestFocus(view)
    }

    override fun onReceivedTitle(
        view: WebView,
        title: String,
    ) {
        Logger2.log(16, 22500L, null)
        super.onReceivedTitle(view, title)
    }

    override fun onReceivedIcon(
        view: WebView,
        icon: Bitmap,
    ) {
        Logger2.log(16, 22501L, null)
        super.onReceivedIcon(view, icon)
    }

    override fun onReceivedTouchIconUrl(
        view: WebView,
        url: String,
        precomposed: Boolean,
    ) {
        Logger2.log(16, 22502L, null)
        super.onReceivedTouchIconUrl(view, url, precomposed)
    }

    override fun onShowCustomView(
        view: View,
        callback: CustomViewCallback,
    ) {
        Logger2.log(16, 22503L, null)
        // This overload and the one below log different codes, so the two entry points can be told
        // apart.
        super.onShowCustomView(view, callback)
    }

    override fun onShowCustomView(
        view: View,
        requestedOrientation: Int,
        callback: CustomViewCallback,
    ) {
        Logger2.log(16, 22504L, null)
        super.onShowCustomView(view, requestedOrientation, callback)
    }

    override fun onExceededDatabaseQuota(
        url: String,
        databaseIdentifier: String,
        currentQuota: Long,
        estimatedSize: Long,
        totalUsedQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater,
    ) {
        Logger2.log(16, 22513L, null)
        // All quota figures and the updater reach the superclass unchanged; nothing is granted or
        // refused here.
        super.onExceededDatabaseQuota(
            url,
            databaseIdentifier,
            currentQuota,
            estimatedSize,
            totalUsedQuota,
            quotaUpdater,
        )
    }

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult,
    ): Boolean {
        Logger2.log(16, 22511L, null)
        // The default value and prompt result go straight to the superclass; the prompt text is
        // not logged.
        return super.onJsPrompt(view, url, message, defaultValue, result)
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback,
    ) {
        Logger2.log(16, 22515L, null)
        // The origin is not logged, and the callback is left for the superclass to answer.
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onProgressChanged(
        view: WebView,
        newProgress: Int,
    ) {
        // Progress updates go through without any log entry, unlike every other override here.
        super.onProgressChanged(view, newProgress)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        Logger2.log(16, 22517L, null)
        // The request is handed on unchanged; nothing here grants or denies it.
        super.onPermissionRequest(request)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest) {
        Logger2.log(16, 22518L, null)
        super.onPermissionRequestCanceled(request)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Logger2.log(
            16,
            22521L,
            "${CommonUtils.nullToEmpty(consoleMessage.message())}- ${consoleMessage.lineNumber()} of ${CommonUtils.nullToEmpty(consoleMessage.sourceId())}",
        )
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onConsoleMessage(
        message: String,
        lineNumber: Int,
        sourceID: String,
    ) {
        // This older overload logs only its code, not the message, line or source it receives.
        Logger2.log(16, 22520L, null)
        super.onConsoleMessage(message, lineNumber, sourceID)
    }
}
