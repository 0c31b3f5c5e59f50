/*
 * Serializable web API reply with a guest profile, loyalty accounts and date, elite night count,
 * eligibility and verification flags, factors, plus WebApiResponse status and message maps.
 */
package app.provider.guestprofile

import address.GuestProfile as GuestProfile2
import address.LoyaltyAccount2
import kotlinx.datetime.LocalDate as LocalDate2
import webapi.model.WebApiResponse
import webapi.model.ResponseStatus
import kotlinx.serialization.Serializable

/**
 * Only guestProfile has no default, so decoding fails without it; any other absent field takes its
 * default, for example status OK and both eligibility flags true.
 */
@Serializable
data class GuestProfileResponse(

    val guestProfile: GuestProfile2,

    val loyaltyAccounts: List<LoyaltyAccount2> = emptyList(),

    val loyaltyAccountForfeitureDate: LocalDate2? = null,

    val yearToDateEliteNights: Int = 0,
    val userEligibleForDGC: Boolean = true,
    val userEligibleForPGC: Boolean = true,
    val isMFAVerifiedInSession: Boolean = false,
    val factors: List<MfaFactor> = emptyList(),

    override val status: ResponseStatus = ResponseStatus.OK,
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
) : WebApiResponse
