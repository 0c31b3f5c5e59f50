/*
 * Opens a link request in a Custom Tab and relays completion. createIntent sets the request URL on
 * the tab's intent and stores its id and onResult, so one request is pending at a time and a later
 * call overwrites it. If setting the URL throws, onError receives the id and the intent is
 * returned without data.
 */
package app.lanretro.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.browser.customtabs.CustomTabsIntent
import links.LinkHandler

internal class CustomTabsContract : ActivityResultContract<LinkHandler.OpenRequest, () -> Unit>() {
    /** Bag of information to be passed back as a result */
    private var resultValue: String = ""
    /**
     * No-op until createIntent stores a request's callback.
     */
    private var resultCallback: (String) -> Unit = { _ -> }

    override fun createIntent(context: Context, input: LinkHandler.OpenRequest): Intent {
        val builder = CustomTabsIntent.Builder().build().intent
        try {
            builder.data = Uri.parse(input.url)
            resultValue = input.id
            resultCallback = input.onResult
        } catch (e: Exception) {
            input.onError(input.id, e)
        }
        return builder
    }

    /**
     * The returned closure reads both fields only when invoked, passing the stored id to the
     * stored callback.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = { resultCallback(resultValue) }
}
