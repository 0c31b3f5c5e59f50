package app.sharing

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events

class CalendarIntentSender : CalendarGateway, gn0.a_2 {

    override fun addEvent(event: CalendarEvent) {
        val context: Context = (if ((this as Any) is gn0.b_2) (this as gn0.b_2).H() else getKoin().m().g())
            .e(Context::class, null, null)
        // NEW_TASK is needed because the Context may not be an Activity. With no calendar app
        // installed, startActivity throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startDate)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endDate)
            .putExtra(Events.TITLE, event.title)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)
    }
}
