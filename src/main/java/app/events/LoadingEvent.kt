package app.events

import android.content.DialogInterface

/**
 * Posted sticky on the default EventBus to show the loading dialog of the activity in front:
 * [message] (null for the default text), whether the member may cancel it, and the listener
 * told when they do.
 */
class LoadingEvent(
    var message: String?,
    val onCancelListener: DialogInterface.OnCancelListener?,
    val isCancelable: Boolean,
)
