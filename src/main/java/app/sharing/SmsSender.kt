/*
 * Formats phone numbers with the platform's PhoneNumberUtils and hands a number and message text
 * to a messaging app through an sms: URI. The Context is fetched from Koin on each call.
 */
package app.sharing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.PhoneNumberUtils
import androidx.core.net.toUri
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SmsSender : PhoneNumberAssistant, KoinComponent {
    @SuppressLint("QueryPermissionsNeeded")
    private fun canResolveIntent(intent: Intent): Boolean {
        val context: Context = get()
        val packageManager: PackageManager = context.packageManager
        val intentActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return intentActivities.isNotEmpty()
    }
    override fun formatPhoneNumber(number: String, country: String): String {
        // formatNumber expects an ISO country code and returns null when it cannot format. The
        // input is then returned unchanged.
        return PhoneNumberUtils.formatNumber(number, country) ?: number
    }

    override fun sendSms(phoneNumber: String, smsBody: String) {
        val context: Context = get()
        // The body is percent-encoded so characters such as spaces, "&" or "?" don't break the
        // URI's query. For example, "Hi there" becomes "Hi%20there".
        val encodedText = Uri.encode(smsBody)
        
        val sendIntent = Intent(Intent.ACTION_VIEW, "sms:$phoneNumber?body=$encodedText".toUri())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            
        // If no app handles sms: URIs, nothing is launched.
        if (canResolveIntent(sendIntent)) {
            context.startActivity(sendIntent)
        }
    }
}
