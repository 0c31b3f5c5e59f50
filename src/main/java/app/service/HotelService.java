/*
 * Declares the hotel web-service operations the app calls: reservation lookup and cancellation,
 * guest profile and account settings, hotel info and availability, authentication factors, loyalty
 * and promotions, and several checkout variants. Every method either returns its result directly
 * or returns nothing, with no callback or LiveData in any signature. Many methods take several
 * adjacent parameters of the same type, so only the caller keeps the argument order right.
 */
package app.service;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.response.ClientFileResponse;
import com.drabenix.android.model.response.ReservationLookupResponse;
import com.drabenix.androiddata.service.webapi.model.BrandInfo;
import com.drabenix.androiddata.service.webapi.model.Country;
import com.drabenix.androiddata.service.webapi.model.Factor;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.LocationContent;
import com.drabenix.androiddata.service.webapi.model.LoyaltyProgramSummary;
import com.drabenix.androiddata.service.webapi.model.PaymentCard;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed;
import com.drabenix.androiddata.service.webapi.model.enums.GuestProfileAttribute;
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute;
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;
import com.drabenix.androiddata.service.webapi.model.request.FolioPdfCriteria;
import com.drabenix.androiddata.service.webapi.model.request.GuestCriteria;
import com.drabenix.androiddata.service.webapi.model.request.GuestProfileCriteria;
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria;
import com.drabenix.androiddata.service.webapi.model.request.PromotionRegistrationCriteria;
import com.drabenix.androiddata.service.webapi.model.request.ReportZenteLioCriteria;
import com.drabenix.androiddata.service.webapi.model.request.ReservationLookupCriteria;
import com.drabenix.androiddata.service.webapi.model.request.ReservationSummaryCriteria;
import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.BenefitCodeResponse;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.FolioPdfServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.PushActivityTrackingServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.ReservationSummarySearchServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.UserAccountStateServiceResponse;

import configs.Configs;
import configs.PrivacyPreferences;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDate;

/**
 * Web service operations.
 */
public interface HotelService {

    Configs getTokenStore();

    /**
     * Cancels a reservation and gives back its cancellation id. All three arguments are Strings in
     * the order confirmation number, last name, phone number, so a swapped argument still
     * compiles. Keep the order exact.
     */
    String cancelReservation(String confirmationNumber, String lastName, String phoneNumber);

    /**
     * Retrieves a list of brands.
     */
    List<BrandInfo> getBrands();

    /**
     * Both arguments are Strings, token first and access token key second; a swap still compiles.
     */
    UserAccountStateServiceResponse getAccountState(String token,
            String accessTokenKey);

    /**
     * Deprecated. The fully qualified GuestProfileCriteria is the same type as the imported one.
     * The interface also declares lookups by name, by login and by attribute set.
     */
    @Deprecated
    GuestProfileServiceResponse getGuestProfileByCriteria(
            com.drabenix.androiddata.service.webapi.model.request.GuestProfileCriteria criteria);

    /**
     * Confirmation number comes before last name, both Strings; requestCache is a primitive
     * boolean and cannot be null.
     */
    GuestProfileServiceResponse getGuestProfileByName(String confirmationNumber, String lastName,
                                                      boolean requestCache);

    GuestProfileServiceResponse loginGuestProfile(LoginCriteria criteria, Set<GuestProfileAttribute> attributes);

    List<Country> getCountries();

    Country getCountry(String countryCode);

    Map<String, PrivacyPreferences> getAccountSettings();

    ReservationLookupResponse lookupReservation(
            ReservationLookupCriteria criteria); 

    ReservationSummarySearchServiceResponse searchReservationSummary(ReservationSummaryCriteria criteria);

    ClientFileResponse getClientFile(String clientFileId);

    RatePlan getRatePlan(String ratePlanId);

    BaseServiceResponse registerPromotion(PromotionRegistrationCriteria criteria);

    List<LocationContent> getLocationContent(String countryCode, String language,
            String nameSet);

    /**
     * numberOfRooms is passed as a String, not an int.
     */
    HotelInfo getHotelInfo(String hotelCode, String numberOfRooms,
            Set<HotelOptionalAttribute> optionalAttributes);

    /**
     * Dates are Joda LocalDate values, which carry no time zone. Arrival comes before departure,
     * and both share a type, so swapping them compiles.
     */
    HotelInfo getHotelAvailability(String hotelCodes,
            LocalDate arrivalDate, LocalDate departureDate,
            String numberOfRooms, Set<HotelOptionalAttribute> optionalAttributes);

    List<LoyaltyProgramSummary> getLoyaltyPrograms();

    CheckoutServiceResponse checkout(CheckoutCriteria checkoutCriteria);

    UserAccountStateServiceResponse updatePaymentCards(List<PaymentCard> paymentCards);

    /**
     * Value comes first and type second, both as Strings, while the other factor methods take the
     * type as Factor.Type.
     */
    BaseServiceResponse addFactor(String factorValue, String factorType);

    /**
     * Unlike deleteFactorType and updateFactor, here the parameter named factorType is a String
     * and the Factor.Type value is named factor.
     */
    BaseServiceResponse removeFactor(String factorType,
            Factor.Type factor);

    BaseServiceResponse deleteFactorType(Factor.Type factorType);

    /**
     * Order is id, value, then type; the first two are Strings and can be swapped without a
     * compile error.
     */
    BaseServiceResponse updateFactor(String factorId, String factorValue,
            Factor.Type factorType);

    PushActivityTrackingServiceResponse trackActivity(String stayToken);

    CheckoutServiceResponse checkoutStay(String version, RoomStayCriteria criteria);

    void setTrackingEnabled(boolean enabled);

    /**
     * Ends the member's session on the server (logout).
     */
    void clearSession();

    /**
     * Same shape as checkoutStay; the criteria parameter is named footCode.
     */
    CheckoutServiceResponse checkoutStayAlternate(String version, RoomStayCriteria footCode);

    FolioPdfServiceResponse getFolioPdf(FolioPdfCriteria folioCriteria);

    GuestProfileServiceResponse saveGuestProfile(GuestProfile guestProfile);

    BenefitCodeResponse getBenefitCode(String benefitCodeNumber);

    CheckoutServiceResponse checkoutForGuest(String version,
            GuestCriteria guestCriteria);

    BenefitCodeResponse getBenefitCodeDetail(String benefitCodeNumber);

    BaseServiceResponse reportZenteLio(ReportZenteLioCriteria criteria);

    CheckoutServiceResponse checkoutWithCode(String stayToken, String language);

    CheckoutServiceResponse checkoutByReservation(String language);

    /**
     * localTimesOnly is a boxed Boolean, so callers can pass null as well as true or false.
     */
    CheckoutServiceResponse checkoutWithRoomCount(String stayToken, int roomIndex,
            Boolean localTimesOnly);

    GuestProfileServiceResponse getGuestProfileAttributes(Set<GuestProfileAttribute> attributes);

    LandeVoServiceResponse fetchLandeVo(LandeVoCriteria criteria);

    /**
     * numberOfAdults, numberOfChildren and extraBedCounter are adjacent ints, so a swapped count
     * compiles; locTimes is a boxed Boolean and may be null at this level.
     */
    CheckoutServiceResponse fetchRoomOptions(String tokenOrId,
            int numberOfAdults, int numberOfChildren, int extraBedCounter,
            ExtraBed extraBedSelectedOption, List<Integer> currentChildAges,
            Boolean locTimes);

    /**
     * checkout and skipPayment are adjacent booleans; keep their order exact.
     */
    CheckoutServiceResponse checkoutWithOptions(String stayToken, boolean checkout,
            boolean skipPayment, String language);
}
