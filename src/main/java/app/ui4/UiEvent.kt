package app.ui4

import android.net.Uri
import androidx.annotation.StringRes
import ui.displaytext.DisplayText

sealed interface UiEvent {
  object Back : UiEvent
  object Close : UiEvent
  object Retry : UiEvent
  object Refresh : UiEvent
  object Reset : UiEvent

  object Done : UiEvent
  object Cancel : UiEvent
  object Dismiss : UiEvent

  data class ShowSnackbar(@param:StringRes val messageResId: Int) : UiEvent

  data class ShowTellenixApplication(val targetUri: Uri) : UiEvent

  /** Opens the co-branded card's application page at [targetUri]. */
  data class OpenCreditApplication(val targetUri: Uri) : UiEvent

  /** Brings the checkout's guest or payment form into view. */
  object ShowGuestInformation : UiEvent
  object ShowPaymentInformation : UiEvent

  /** The form's field errors are to be shown. */
  object ShowErrors : UiEvent

  /** A blocking progress indicator shows while a booking request runs, and hides after it. */
  object ShowProgress : UiEvent
  object HideProgress : UiEvent

  /** A loading indicator shows while the booking is being completed. */
  object ShowLoading : UiEvent

  /** The booking went through: the screen moves on to its confirmation. */
  object NavigateToConfirmation : UiEvent

  /** The checkout's hold counts down; [timeRemaining] is the time left in milliseconds. */
  data class UpdateTimeRemaining(val timeRemaining: Long) : UiEvent

  /** The running timeout toast stops, e.g. while the app is in the background. */
  object StopTimeoutToast : UiEvent

  /** The hold timers and the tasks that run with them start again. */
  object StartTimersAndTasks : UiEvent

  /** The price widget shows or hides as the checkout's view state asks. */
  data class UpdatePriceWidget(val show: Boolean) : UiEvent

  data class ShowToast(@param:StringRes val messageResId: Int) : UiEvent

  /** The app closes. */
  object CloseApp : UiEvent

  /** The screen closes, for the given [reason]. */
  data class NavigateBack(val reason: Reason) : UiEvent {
    enum class Reason { TIMEOUT, ERROR }
  }

  /**
   * An alert with a title and a message, from a resource or from text such as a service's own
   * error message; [finishOnDismiss] closes the screen when the alert is dismissed.
   */
  data class ShowAlert(
    @param:StringRes val title: Int,
    val message: DisplayText,
    val finishOnDismiss: Boolean = false,
  ) : UiEvent {
    constructor(@StringRes title: Int, message: String, finishOnDismiss: Boolean = false) :
      this(title, DisplayText.string(message), finishOnDismiss)

    constructor(@StringRes title: Int, @StringRes message: Int, finishOnDismiss: Boolean = false) :
      this(title, DisplayText.resource(message), finishOnDismiss)
  }

  /** An alert whose dismissal closes the screen; [message] is shown as given. */
  data class ShowAlertWithFinish(@param:StringRes val title: Int, val message: String?) : UiEvent

  /**
   * Both button actions default to empty lambdas. Lambdas compare by identity, so two dialogs with
   * the same text but separately created actions are not equal.
   */
  data class ShowDialog(
    @param:StringRes val titleResId: Int,
    @param:StringRes val messageResId: Int,
    @param:StringRes val confirmButtonResId: Int? = null,
    val confirmButtonAction: () -> Unit = { } ,
    @param:StringRes val dismissButtonResId: Int? = null,
    val dismissButtonAction: () -> Unit = { },
  ) : UiEvent
}
