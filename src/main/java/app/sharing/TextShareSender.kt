package app.sharing

import android.content.Context
import android.content.Intent

class TextShareSender : TextShareGateway, gn0.a_2 {
    override fun shareText(subject: String, text: String) {
        val context: Context = (if ((this as Any) is gn0.b_2) (this as gn0.b_2).H() else getKoin().m().g())
            .e(Context::class, null, null)
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // The chooser always shows the app picker. NEW_TASK goes on the chooser because that is
        // the intent actually started.
        val shareIntent = Intent.createChooser(sendIntent, subject).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(shareIntent)
    }
}
