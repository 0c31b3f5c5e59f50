/*
 * Looks up benefit codes through two GET endpoints. Each lookup logs its argument and builds a
 * call on the Retrofit-made BenefitCodeApi. It runs that call synchronously with execute and
 * returns the body that the inherited checkResponse yields.
 */
package app.booking.api

import com.drabenix.androiddata.service.webapi.model.response.BenefitCodeResponse
import com.drabenix.androidcommon.util.Logger2
import retrofit2.http.GET
import retrofit2.http.Query
import servicecall.ServiceCall
import java.io.IOException

/**
 * Every call goes through checkResponse; an IOException from execute is rethrown as whatever
 * toApiException returns, and other exceptions pass through unchanged.
 */
class BenefitCodeService(caller: BenefitCodeApi) : ServiceResponseHelper() {

  private val api: BenefitCodeApi = caller

  fun lookupEmployeeDiscount(voucherId: String): BenefitCodeResponse {
    Logger2.debug("BenefitCodeService#lookupEmployeeDiscount($voucherId)")
    try {
      // The !! turns a null result from checkResponse into a NullPointerException, and the
      // IOException catch lets that through.
      return checkResponse(api.getEmployeeDiscount(voucherId).execute())!!
    } catch (e: IOException) {
      throw toApiException(e)
    }
  }

  fun lookupSingleUseCode(singleUseCode: String): BenefitCodeResponse {
    Logger2.debug("BenefitCodeService#lookupSingleUseCode($singleUseCode)")
    try {
      return checkResponse(api.getSingleUseCode(singleUseCode).execute())!!
    } catch (e: IOException) {
      throw toApiException(e)
    }
  }

  interface BenefitCodeApi {
    @GET("mirivex/voucher/discount-code")
    fun getSingleUseCode(@Query("singleUseCode") singleUseCode: String): ServiceCall<BenefitCodeResponse>

    @GET("mirivex/voucher/employee-discount")
    fun getEmployeeDiscount(@Query("voucherId") voucherId: String): ServiceCall<BenefitCodeResponse>
  }
}
