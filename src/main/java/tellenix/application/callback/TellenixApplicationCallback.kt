/*
 * Carries what an application callback reports, an outcome plus card and token details; every
 * field is nullable with a null default, so a payload missing any key still decodes.
 */
package tellenix.application.callback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.tellenix.application.model.TellenixApplicationCallback")
public data class TellenixApplicationCallback(
    val callbackType: CallbackType? = null,
    val cardToken: String? = null,
    val creditCardNumber: String? = null,
    val creditCardType: String? = null,
    val expirationMonth: Int? = null,
    val expirationYear: Int? = null,
    val tokenKeyAlias: String? = null,
    val tokenResponseSignature: String? = null,
    val tokenResponseTimeStamp: String? = null
)
