package chi.mobile.feature.tellenix.application

import app.deeplink.DeepLinkUrls
import app.environment.EnvironmentPreferences
import app.guestprofile.GuestProfileFlowService
import cafe.adriel.voyager.core.model.ScreenModel
import chi.mobile.model.PaymentCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tellenix.application.callback.CallbackType
import tellenix.application.callback.TellenixApplicationCallback
import tellenix.ui.ApprovalStatus

/**
 * Loads [targetUrl] with the page name and fpid appended (DeepLinkUrls.buildUrl) and turns the
 * page's callback into an [ApprovalStatus]; an instant-credit approval carries the new card.
 */
internal class TellenixApplicationModel(
    private val pageName: String,
    private val targetUrl: String,
    private val fpid: String,
    private val environmentPreferences: EnvironmentPreferences,
    private val guestProfileFlowService: GuestProfileFlowService,
) : TellenixApplicationContract, ScreenModel {

    private val status = MutableStateFlow<ApprovalStatus>(ApprovalStatus.None)

    override val approvalStatus: StateFlow<ApprovalStatus> = status

    override fun url(): String = DeepLinkUrls.buildUrl(targetUrl, fpid, pageName).toString()

    override fun onApplicationCallback(callback: TellenixApplicationCallback) {
        status.value = when (callback.callbackType) {
            CallbackType.USER_EXITED -> ApprovalStatus.Exited
            CallbackType.PENDING -> ApprovalStatus.Pending
            CallbackType.APPROVED -> ApprovalStatus.Approved
            CallbackType.APPROVED_INSTANT_CREDIT -> ApprovalStatus.Instant(
                PaymentCard(
                    cardType = callback.creditCardType,
                    creditCardNumber = callback.creditCardNumber,
                    expirationMonth = callback.expirationMonth,
                    expirationYear = callback.expirationYear,
                    token = callback.cardToken,
                    tokenKeyAlias = callback.tokenKeyAlias,
                    tokenResponseSignature = callback.tokenResponseSignature,
                    tokenResponseTimeStamp = callback.tokenResponseTimeStamp,
                ),
            )
            null -> ApprovalStatus.None
        }
    }
}
