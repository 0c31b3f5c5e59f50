/*
 * Sends plain text with a subject through an ACTION_SEND intent wrapped in a chooser. The user
 * therefore picks the app each time, and the subject doubles as the chooser title.
 */
package app.sharing

import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TextShareSender : TextShareGateway, KoinComponent {
    override fun shareText(subject: String, text: String) {
        val context: Context = get()
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // FLAG_ACTIVITY_NEW_TASK goes on the chooser, since it is the intent started from a
        // Context that is not an Activity.
        val shareIntent = Intent.createChooser(sendIntent, subject).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(shareIntent)
    }
}
