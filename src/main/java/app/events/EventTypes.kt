/*
 * Holds string resource handles for event names and validation messages, each wrapping an Android
 * string id through moko-resources. The event handles are fixed properties, built once when the
 * object is first used. values() lists them together with sessionKey so the container can
 * enumerate them, and the private ones are reachable only through that list. The validation keys
 * are functions that wrap a fresh handle on each call and are not listed in values(). rangeKey
 * reuses sessionEvent, so both read the same text.
 */
package app.events

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource
import com.drabenix.android.R.string as EventType

/**
 * As a Kotlin object it has a single instance, and implementing ResourceContainer commits it to
 * supplying platform details and a values() list.
 */
internal object EventTypes : ResourceContainer<StringResource> {
    /**
     * A default ResourcePlatformDetails, supplied because ResourceContainer declares this member;
     * nothing in this object reads it.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Also returned by rangeKey(), so a change to this string's text or format arguments changes
     * the length range message as well.
     */
    val sessionEvent = StringResource(EventType.sessionEvent)
    val loginEvent = StringResource(EventType.loginEvent)
    val defaultEvent = StringResource(EventType.defaultEvent)
    val startEvent = StringResource(EventType.startEvent)
    val stopEvent = StringResource(EventType.stopEvent)
    val pauseEvent = StringResource(EventType.pauseEvent)
    val resumeEvent = StringResource(EventType.resumeEvent)
    val openEvent = StringResource(EventType.openEvent)
    val closeEvent = StringResource(EventType.closeEvent)
    val createEvent = StringResource(EventType.createEvent)
    val updateEvent = StringResource(EventType.updateEvent)
    val deleteEvent = StringResource(EventType.deleteEvent)
    val viewEvent = StringResource(EventType.viewEvent)
    val clickEvent = StringResource(EventType.clickEvent)
    val searchEvent = StringResource(EventType.searchEvent)
    val shareEvent = StringResource(EventType.shareEvent)
    val saveEvent = StringResource(EventType.saveEvent)
    val errorEvent = StringResource(EventType.errorEvent)
    val warningEvent = StringResource(EventType.warningEvent)
    val infoEvent = StringResource(EventType.infoEvent)
    val successEvent = StringResource(EventType.successEvent)
    val retryEvent = StringResource(EventType.retryEvent)
    val cancelEvent = StringResource(EventType.cancelEvent)
    val confirmEvent = StringResource(EventType.confirmEvent)
    val submitEvent = StringResource(EventType.submitEvent)
    val selectEvent = StringResource(EventType.selectEvent)
    val refreshEvent = StringResource(EventType.refreshEvent)
    val syncEvent = StringResource(EventType.syncEvent)
    val uploadEvent = StringResource(EventType.uploadEvent)
    /**
     * These six are private, so outside code can reach them only by scanning values(), not by
     * name.
     */
    private val loadEvent = StringResource(EventType.loadEvent)
    private val failureEvent = StringResource(EventType.failureEvent)
    private val scrollEvent = StringResource(EventType.scrollEvent)
    private val downloadEvent = StringResource(EventType.downloadEvent)
    private val purchaseEvent = StringResource(EventType.purchaseEvent)
    private val logoutEvent = StringResource(EventType.logoutEvent)

    /** The object itself, for callers that write `EventTypes.instance.none()`. */
    val instance: EventTypes get() = this

    /**
     * The validation message keys: each call wraps the string id of the same name. The ones that
     * take a bound are formatted with it where the text is resolved.
     */
    fun none(): StringResource = StringResource(EventType.none)
    /**
     * Unlike the properties above, each call builds a new StringResource around the id, so two
     * calls give two separate wrapper objects over the same id.
     */
    fun greaterThan(): StringResource = StringResource(EventType.greaterThan)
    fun lessThan(): StringResource = StringResource(EventType.lessThan)
    fun notNull(): StringResource = StringResource(EventType.notNull)
    fun any(): StringResource = StringResource(EventType.any)
    fun isNull(): StringResource = StringResource(EventType.isNull)
    fun notEmpty(): StringResource = StringResource(EventType.notEmpty)
    fun isTrue(): StringResource = StringResource(EventType.isTrue)
    fun isFalse(): StringResource = StringResource(EventType.isFalse)
    fun empty(): StringResource = StringResource(EventType.empty)
    fun blank(): StringResource = StringResource(EventType.blank)
    fun zero(): StringResource = StringResource(EventType.zero)
    fun notBlank(): StringResource = StringResource(EventType.notBlank)
    fun positive(): StringResource = StringResource(EventType.positive)
    fun valid(): StringResource = StringResource(EventType.valid)
    fun present(): StringResource = StringResource(EventType.present)
    fun absent(): StringResource = StringResource(EventType.absent)
    /**
     * maxLength and minLength wrap ids separate from maxLengthKey and minLengthKey below, so
     * callers pick the message by which function they call.
     */
    fun maxLength(): StringResource = StringResource(EventType.maxLength)
    fun minLength(): StringResource = StringResource(EventType.minLength)
    fun maxSize(): StringResource = StringResource(EventType.maxSize)
    fun minSize(): StringResource = StringResource(EventType.minSize)

    /** The length range text: the same key as [sessionEvent], formatted with min then max. */
    fun rangeKey(): StringResource = sessionEvent
    /**
     * Like the functions above, these wrap their own ids on every call and are left out of
     * values().
     */
    fun minLengthKey(): StringResource = StringResource(EventType.minLengthKey)
    fun maxLengthKey(): StringResource = StringResource(EventType.maxLengthKey)
    fun genericKey(): StringResource = StringResource(EventType.genericKey)

    /** The invalid e-mail text. */
    val sessionKey: StringResource = StringResource(EventType.sessionKey)

    /**
     * Lists the 35 event properties in declaration order and then sessionKey, 36 entries in all; a
     * new event property is left out of enumeration until it is added here.
     */
    override fun values(): List<StringResource> = listOf(
        sessionEvent,
        loginEvent,
        defaultEvent,
        startEvent,
        stopEvent,
        pauseEvent,
        resumeEvent,
        openEvent,
        closeEvent,
        createEvent,
        updateEvent,
        deleteEvent,
        viewEvent,
        clickEvent,
        searchEvent,
        shareEvent,
        saveEvent,
        errorEvent,
        warningEvent,
        infoEvent,
        successEvent,
        retryEvent,
        cancelEvent,
        confirmEvent,
        submitEvent,
        selectEvent,
        refreshEvent,
        syncEvent,
        uploadEvent,
        loadEvent,
        failureEvent,
        scrollEvent,
        downloadEvent,
        purchaseEvent,
        logoutEvent,
        sessionKey,
    )
}
