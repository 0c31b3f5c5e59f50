/*
 * Carries a client file's contact details, address, payment and direct-bill flags, charge options
 * and optional rate plans. The address, the rate plans and the SMB flag can be null.
 */
package chi.mobile.model

data class ClientFile(
    val name: String,
    val code: String,
    val email: String,
    val phone: String,
    val clientFileType: String,
    val address: Address2?,
    val originatingClientFileType: String,
    val isAllowedToUseVirtualCreditCard: Boolean,
    val guaranteeWithAccount: Boolean,
    val directBillParticipant: Boolean,
    val directBillChargeOptions: List<DirectPayChargeOption2>,
    val ratePlans: List<ClientFileRatePlan>?,
    val smbParticipant: Boolean?,
)

/** Callers name this class ClientFile2. */
typealias ClientFile2 = ClientFile
