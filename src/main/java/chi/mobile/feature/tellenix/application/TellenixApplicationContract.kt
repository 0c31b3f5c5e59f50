package chi.mobile.feature.tellenix.application

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.StateFlow
import tellenix.application.callback.TellenixApplicationCallback
import tellenix.ui.ApprovalStatus

/**
 * The card application page: the link it loads and the outcome the page reports back.
 */
internal interface TellenixApplicationContract : ScreenModel {
    val approvalStatus: StateFlow<ApprovalStatus>

    fun url(): String

    fun onApplicationCallback(callback: TellenixApplicationCallback)
}
