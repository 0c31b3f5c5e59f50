/*
 * Declares the services a caller can request and the logging switch. ServiceLocator implements it,
 * and ServiceRegistry.container hands out an instance typed as this interface.
 */
package app.booking.api

import banner.BannerService
import upsell3.UpsellApi

interface ServiceProvider {
  fun getValueService(): ValueService
  fun getAuthService(): BannerService
  fun getSessionService(): UpsellApi
  fun getFirebaseService(): ClientFileService
  fun getBrandInfoService(): BrandInfoService
  fun getAccountService(): ReservationService
  fun getHotelService(): HotelService
  fun getPropertyService(): ServiceSupport
  fun getMemberService(): CheckoutService
  fun getBenefitCodeService(): BenefitCodeService
  fun getReservationService(): UserAccountService

  fun setLoggingEnabled(enabled: Boolean)
}
