package app.telemetry

/**
 * byteSize casts this to TextPayloadImpl, so any other subclass throws when it is read.
 */
internal abstract class TextPayload {

    abstract val text: String

    // UTF-8 size of the text, 0 while the payload id is 0
    val byteSize: Int
        get() = if ((this as PerformanceTrace).id != 0L)
            text.toByteArray().size
        else 0
}
