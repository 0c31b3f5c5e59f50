package reservation.details.past

/**
 * One-off events of the past stay screen, sent to it inside UiAction.Custom.
 */
sealed interface PastStayEvent {
  /** The guest confirmed the stay-ineligibility dialog; the screen shows its loading state. */
  data object Loading : PastStayEvent

  /** The invoice was saved at [path]; the screen opens it. */
  data class OpenPdf(val path: String) : PastStayEvent

  /** The hotel is now among the guest's favorites. */
  data object Saved : PastStayEvent
}
