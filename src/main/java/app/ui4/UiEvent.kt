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
