package app.sharing

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.text.ParsePosition
import java.text.SimpleDateFormat

class CalendarIntentSender : CalendarGateway, KoinComponent {

    override fun addEvent(event: CalendarEvent) {
        val context: Context = get()
        // The callers give the dates as shown ("EEE, MMM d, yyyy"); the calendar reads epoch milliseconds,
        // and a date that is missing (null) leaves the calendar's default.
        val shown = SimpleDateFormat("EEE, MMM d, yyyy")
        // NEW_TASK is needed because the Context may not be an Activity. With no calendar app
        // installed, startActivity throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, shown.parse(event.startDate, ParsePosition(0))?.time)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, shown.parse(event.endDate, ParsePosition(0))?.time)
            .putExtra(Events.TITLE, event.title)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)
    }
}
