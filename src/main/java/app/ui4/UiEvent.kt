package app.ui4

import android.net.Uri
import androidx.annotation.StringRes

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
