package app.events

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * Each property wraps the EventType entry with the same name. As an object, all wrappers are
 * created once, on first access to EventTypes, and then shared.
 */
internal object EventTypes : ResourceContainer<StringResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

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
     * The last six wrappers are private, so only code inside this object can reach them.
     */
    private val loadEvent = StringResource(EventType.loadEvent)
    private val failureEvent = StringResource(EventType.failureEvent)
    private val scrollEvent = StringResource(EventType.scrollEvent)
    private val downloadEvent = StringResource(EventType.downloadEvent)
    private val purchaseEvent = StringResource(EventType.purchaseEvent)
    private val logoutEvent = StringResource(EventType.logoutEvent)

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
    )
}
