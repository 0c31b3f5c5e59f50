package app.events

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

/**
 * Each property wraps the EventType entry with the same name. As an object, all wrappers are
 * created once, on first access to EventTypes, and then shared.
 */
internal object EventTypes : e_2<h_2> {
    private val symbols = g_2()

    val sessionEvent = h_2(EventType.sessionEvent)
    val loginEvent = h_2(EventType.loginEvent)
    val defaultEvent = h_2(EventType.defaultEvent)
    val startEvent = h_2(EventType.startEvent)
    val stopEvent = h_2(EventType.stopEvent)
    val pauseEvent = h_2(EventType.pauseEvent)
    val resumeEvent = h_2(EventType.resumeEvent)
    val openEvent = h_2(EventType.openEvent)
    val closeEvent = h_2(EventType.closeEvent)
    val createEvent = h_2(EventType.createEvent)
    val updateEvent = h_2(EventType.updateEvent)
    val deleteEvent = h_2(EventType.deleteEvent)
    val viewEvent = h_2(EventType.viewEvent)
    val clickEvent = h_2(EventType.clickEvent)
    val searchEvent = h_2(EventType.searchEvent)
    val shareEvent = h_2(EventType.shareEvent)
    val saveEvent = h_2(EventType.saveEvent)
    val errorEvent = h_2(EventType.errorEvent)
    val warningEvent = h_2(EventType.warningEvent)
    val infoEvent = h_2(EventType.infoEvent)
    val successEvent = h_2(EventType.successEvent)
    val retryEvent = h_2(EventType.retryEvent)
    val cancelEvent = h_2(EventType.cancelEvent)
    val confirmEvent = h_2(EventType.confirmEvent)
    val submitEvent = h_2(EventType.submitEvent)
    val selectEvent = h_2(EventType.selectEvent)
    val refreshEvent = h_2(EventType.refreshEvent)
    val syncEvent = h_2(EventType.syncEvent)
    val uploadEvent = h_2(EventType.uploadEvent)
    /**
     * The last six wrappers are private, so only code inside this object can reach them.
     */
    private val loadEvent = h_2(EventType.loadEvent)
    private val failureEvent = h_2(EventType.failureEvent)
    private val scrollEvent = h_2(EventType.scrollEvent)
    private val downloadEvent = h_2(EventType.downloadEvent)
    private val purchaseEvent = h_2(EventType.purchaseEvent)
    private val logoutEvent = h_2(EventType.logoutEvent)
}
