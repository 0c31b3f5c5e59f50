package app.events

/** Posted on the default EventBus to show an error dialog with [title] and [message] over the activity in front. */
class SummaryOfChargesState(
    val title: CharSequence?,
    val message: CharSequence?,
)
