/*
 * Lets blocking callers use suspend and Flow based account and profile services. Each account call
 * runs inside runBlocking, which holds the calling thread until the service returns. Results are
 * mapped into the older response and model types. Profile reads turn the profile flow into
 * LiveData. Every account call handles errors the same way: ServiceException.Business becomes
 * ProcessingException carrying the service's input and output errors, and any other exception is
 * wrapped in ApiUnavailableException.
 */
package com.drabenix.android.feature.guest.manager

import account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import chi.mobile.service.base.exception.ServiceException
import com.drabenix.androiddata.service.exception.ApiUnavailableException
import com.drabenix.androiddata.service.exception.ProcessingException
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountTokenType
import com.drabenix.androiddata.service.webapi.model.response.ForgotPasswordServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.ForgotUsernameServiceResponse
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import model.ForgotPasswordRequest
import model.ForgotUsernameRequest
import model.OnlineAccountTokenType2
import org.joda.time.LocalDate

@Suppress("unused")
class GuestDataManagerHelper(
    private val guestProfileService: GuestProfileFlowService,
    private val userSecurityService: AccountRepository
) {

    fun addFavoriteHotel(hotelCode: String) = runBlocking {
        guestProfileService.getHotelInfo(hotelCode)
    }

    /**
     * The request is built with the arguments reordered as email, firstName, lastName, username,
     * so callers must pass them by this method's own order.
     */
    fun forgotPassword(email: String, username: String, firstName: String, lastName: String): ForgotPasswordServiceResponse {
        return runBlocking {
            try {
                ForgotPasswordServiceResponse(
                    toOnlineAccountStatus(userSecurityService.forgotPassword(ForgotPasswordRequest(email, firstName, lastName, username)))
                )
            } catch (exception: ServiceException.Business) {
                // This catch must stay before the general Exception catch. If the order were
                // swapped, business errors would be reported as ApiUnavailableException and their
                // input and output errors would be lost.
                throw ProcessingException(exception.errors.inputErrors, exception.errors.outputErrors)
            } catch (exception: Exception) {
                throw ApiUnavailableException(exception)
            }
        }
    }

    /**
     * postalCode and the loyalty identifiers are optional and are passed through unchanged, so a
     * null here reaches ForgotUsernameRequest as null.
     */
    fun forgotUsername(email: String, postalCode: String?, loyaltyProgramId: String?, loyaltyAccountNumber: String?) : ForgotUsernameServiceResponse {
        return runBlocking {
            try {
                ForgotUsernameServiceResponse(
                    toOnlineAccountStatus(userSecurityService.forgotUsername(ForgotUsernameRequest(email, postalCode, loyaltyProgramId, loyaltyAccountNumber)))
                )
            } catch (exception: ServiceException.Business) {
                throw ProcessingException(exception.errors.inputErrors, exception.errors.outputErrors)
            } catch (exception: Exception) {
                throw ApiUnavailableException(exception)
            }
        }
    }

    fun getFavoriteHotels(): LiveData<List<String>?> {
       // Both a null profile and a null favorites list emit an empty list, so observers get an
       // empty list rather than null even though the return type allows null.
       return guestProfileService.profileFlow().map{profile: GuestProfile2? -> profile?.favoriteHotels?: emptyList() }.asLiveData()
    }

    fun getLoyaltyAccounts(): LiveData<List<LoyaltyAccount?>?> {
        return guestProfileService.profileFlow().map { profile ->
            profile?.loyaltyAccounts?.map { loyaltyAccount ->
                LoyaltyAccount().apply {
                    guestId = loyaltyAccount.guestId
                    loyaltyProgramId = loyaltyAccount.loyaltyProgramId
                    loyaltyAccountNumber = loyaltyAccount.loyaltyAccountNumber
                    // Only the wrapped numeric value is copied, and a null balance stays null.
                    accountBalance = loyaltyAccount.accountBalance?.value
                    eliteLevel = loyaltyAccount.eliteLevel
                    // LocalDate.parse expects an ISO date string such as 2020-05-01. A value in
                    // another format throws inside the flow's map instead of yielding null.
                    memberSince = loyaltyAccount.memberSince?.let { LocalDate.parse(it) }
                }
            }?: emptyList()
        }.asLiveData()
    }

    fun clearGuestProfile() {
        runBlocking { guestProfileService.sync() }
    }

    fun requestToken(email: String, tokenType: OnlineAccountTokenType): Boolean {
        return runBlocking {
            try {
                // The when is exhaustive over both enum values, each mapped to the value of the
                // same name. Adding a constant to OnlineAccountTokenType stops this from compiling
                // until it is mapped here.
                userSecurityService.validateToken(email, when (tokenType) {
                    OnlineAccountTokenType.ACTIVATION -> OnlineAccountTokenType2.ACTIVATION
                    OnlineAccountTokenType.RECOVERY -> OnlineAccountTokenType2.RECOVERY
                })
            } catch (exception: ServiceException.Business) {
                throw ProcessingException(exception.errors.inputErrors, exception.errors.outputErrors)
            } catch (exception: Exception) {
                throw ApiUnavailableException(exception)
            }
        }
    }

    fun setPassword(email: String, password: String): Any? {
        return runBlocking {
            try {
                userSecurityService.signIn(email, password)
            } catch (exception: ServiceException.Business) {
                throw ProcessingException(exception.errors.inputErrors, exception.errors.outputErrors)
            } catch (exception: Exception) {
                throw ApiUnavailableException(exception)
            }
        }
    }
}
