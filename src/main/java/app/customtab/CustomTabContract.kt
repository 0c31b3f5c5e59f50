package app.customtab

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Contract that opens the url of an [InternalUrlV2] in a custom tab and calls its close callback when the tab returns.
 */
class CustomTabContract : ActivityResultContract<InternalUrlV2, Boolean>() {
    private var pendingInput: InternalUrlV2? = null

    override fun createIntent(context: Context, input: InternalUrlV2): Intent {
        val customTabsIntent = CustomTabsIntent.Builder()
            .build()
            .intent

        try {
            pendingInput = input
            customTabsIntent.data = Uri.parse(input.url)
            return customTabsIntent
        } catch (ex: Exception) {
            input.onError(ex)
        }
        return customTabsIntent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        pendingInput?.onClose?.invoke()
        return true
    }
}
