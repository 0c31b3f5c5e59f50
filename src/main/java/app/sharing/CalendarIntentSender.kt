package app.sharing

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CalendarIntentSender : CalendarGateway, KoinComponent {

    override fun addEvent(event: CalendarEvent) {
        val context: Context = get()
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
