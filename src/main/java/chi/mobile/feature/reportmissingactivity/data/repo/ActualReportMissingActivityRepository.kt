/*
 * Builds the form model for reporting missing activity from the signed-in guest's profile plus
 * brand, country and loyalty-program lookups, and passes submitted reports to a support gateway.
 * For each profile emission, the flow makes the three lookups in order and then emits one model. A
 * null profile ends the flow with an unauthorized error. Any other failure during the lookups or
 * while building the model is logged and rethrown as service-unavailable.
 */
package chi.mobile.feature.reportmissingactivity.data.repo

import chi.mobile.provider.mirivex.exception.MiriVexException
import app.customersupport.model.ReportMissingActivityRequest
import app.gateway.BackupRequestGateway
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import logging.Logger2
import app.provider.ProviderLookupApi
import report.ReportMissingActivityModel

class ActualReportMissingActivityRepository(
    private val configsService: ProviderLookupApi,
    private val guestProfileService: GuestProfileFlowService,
    private val customerSupportService: BackupRequestGateway
) : ReportMissingActivityRepository {

    /**
     * The flow is built once, but the transform body runs again for each collection, so two
     * collectors cause two sets of lookups per profile emission.
     */
    private val activityModelFlow: Flow<ReportMissingActivityModel> =
        guestProfileService.profileFlow().transform { currentProfile ->
            // Rebuild the model for every profile emission; a missing profile means no signed-in guest
            val profile = currentProfile
                ?: throw MiriVexException.Unauthorized("Guest must be logged in.")
            // The unauthorized throw sits outside this try, so it reaches collectors unchanged and
            // is not turned into service-unavailable.
            try {
                val brandInfos = configsService.getBrands()
                val countryOptions = configsService.getCountries()
                val loyaltyPrograms = configsService.getLoyaltyProgramSummaries()

                val model =
                    ReportMissingActivityModel(
                        email = profile.email.orEmpty(),
                        firstName = profile.firstName,
                        lastName = profile.lastName,
                        phoneNumber = profile.mobilePhones.firstOrNull()?.number.orEmpty(),
                        choicePrivilegesAccount = profile.matchedLoyaltyAccount,
                        brandInfos = brandInfos,
                        countryOptions = countryOptions,
                        loyaltyAccounts = profile.loyaltyAccounts,
                        loyaltyProgramSummaries =
                            loyaltyPrograms.filterNot { it.isInternal },
                    )
                emit(model)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the collector is neither logged nor reported as a
                // service failure.
                throw e
            } catch (e: Exception) {
                Logger2.errorWithThrowable("ReportMissingActivity", "Unable to build Missing Activity Model.", e)
                throw MiriVexException.ServiceUnavailable()
            }
        }


    /**
     * Public, re-collectable flow of the configured model
     */
    override fun observeMissingActivity(): Flow<ReportMissingActivityModel> = activityModelFlow


    /**
     * Any exception from the gateway reaches the caller unchanged.
     */
    override suspend fun reportMissing(request: ReportMissingActivityRequest) {
        // Delegate to the send service
        customerSupportService.sendDeviceRequest(request)
    }

}
