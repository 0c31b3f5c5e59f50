/*
 * Adapts a ServiceProvider to the HotelService interface by sending each call to one of the
 * provider's sub-services (reservation, account, member, value, hotel, benefit code, brand info,
 * Firebase) and mostly returning the result as received. A few methods do more: Kotlin suspend
 * calls are run through RunSuspendKt.runSuspend and their untyped result is cast back, the
 * client-file lookup is rebuilt into a ClientFile with a fallback code, and the hotel lookups sort
 * images with CoverPhotoComparator before mapping to HotelInfo. The provider is the only state,
 * and no sub-service reference is kept between calls.
 */
package app.service;

import app.checkout2.CoverPhotoComparator;

import app.booking.api.ServiceProvider;

import chi.common.utility.RunSuspendKt;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.response.ClientFileResponse;
import com.drabenix.android.model.response.ReservationLookupResponse;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.BrandInfo;
import com.drabenix.androiddata.service.webapi.model.ClientFile;
import com.drabenix.androiddata.service.webapi.model.Country;
import com.drabenix.androiddata.service.webapi.model.Factor;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.Hotel;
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
import com.drabenix.androiddata.service.webapi.model.response.CancelReservationServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.ClientFileLookupServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.FolioPdfServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.PushActivityTrackingServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.ReservationSummarySearchServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.UserAccountStateServiceResponse;

import configs.Configs;
import configs.PrivacyPreferences;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDate;

import garlatia.HotelInfoMapper;

/**
 * Implementation of HotelService
 */
public class ChoiceServicesImpl implements HotelService {

    /**
     * Set once by the constructor; each method asks it for the needed sub-service at call time
     * rather than holding that sub-service in a field.
     */
    private ServiceProvider provider;

    public ChoiceServicesImpl(ServiceProvider provider) {
        this.provider = provider;
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        // The tracking flag is passed straight to the provider's logging switch.
        provider.setLoggingEnabled(enabled);
    }

    @Override
    public void clearSession() {
        Logger2.debug("ChoiceServicesImpl#logout()");
        // Clearing the session is done by the reservation service's logout call.
        provider.getReservationService().logout();
    }

    @Override
    public ReservationSummarySearchServiceResponse searchReservationSummary(ReservationSummaryCriteria criteria) {
        return provider.getAccountService().searchReservationSummaries(criteria);
    }

    @Override
    public ReservationLookupResponse lookupReservation(ReservationLookupCriteria criteria) {
        // The account service's raw lookup result is converted by HotelInfoMapper into the
        // app-level ReservationLookupResponse before it is returned.
        return HotelInfoMapper.toReservationLookupResponse(provider.getAccountService().lookupReservation(criteria));
    }

    @Override
    public GuestProfileServiceResponse getGuestProfileAttributes(Set<GuestProfileAttribute> attributes) {
        // The lambda gets a scope and a continuation, and passing the continuation to
        // getUserAccount lets the suspend function be driven from Java. runSuspend hands back a
        // plain Object, so the cast restores the type, and a result of any other type would throw
        // ClassCastException here.
        return (GuestProfileServiceResponse) RunSuspendKt.runSuspend(
                (scope, continuation) ->
                        provider.getReservationService().getUserAccount(attributes, continuation));
    }

    @Override
    public GuestProfileServiceResponse loginGuestProfile(LoginCriteria loginCriteria, Set<GuestProfileAttribute> attributes) {
        Logger2.debug("ChoiceServicesImpl#login()");
        // Uses the same suspend bridge as getGuestProfileAttributes, passing the login criteria
        // and the attribute set through unchanged to the reservation service's login.
        return (GuestProfileServiceResponse) RunSuspendKt.runSuspend(
                (scope, continuation) ->
                        provider.getReservationService().login(loginCriteria, attributes, continuation));
    }

    @Override
    @Deprecated
    public GuestProfileServiceResponse getGuestProfileByCriteria(GuestProfileCriteria criteria) {
        // Delegates to the reservation service's updateGuestProfile with the criteria exactly as
        // given.
        return provider.getReservationService().updateGuestProfile(criteria);
    }

    @Override
    public GuestProfileServiceResponse getGuestProfileByName(String firstName, String lastName, boolean excludeDnu) {
        // The three arguments go, in the same order, to the reservation service's updatePassword.
        return provider.getReservationService().updatePassword(firstName, lastName, excludeDnu);
    }

    /**
     * Persist updates to a guest profile.
     *
     * @param guestProfile containing the updates
     */
    @Override
    public GuestProfileServiceResponse saveGuestProfile(GuestProfile guestProfile) {
        // The save is carried out by the reservation service's createGuestProfile with the same
        // profile object.
        return provider.getReservationService().createGuestProfile(guestProfile);
    }

    @Override
    public RatePlan getRatePlan(String id) {
        Logger2.debug("ChoiceServicesImpl#getRatePlan(" + id + ")");
        return provider.getValueService().getRatePlan(id);
    }

    /**
     * Get details of a benefit code
     */
    @Override
    public BenefitCodeResponse getBenefitCodeDetail(String id) {
        // The id is resolved as an employee discount by the benefit code service.
        return provider.getBenefitCodeService().lookupEmployeeDiscount(id);
    }

    /**
     * Get a benefit code
     */
    @Override
    public BenefitCodeResponse getBenefitCode(String code) {
        // The code is resolved as a single-use code, unlike getBenefitCodeDetail, which goes
        // through the employee discount lookup.
        return provider.getBenefitCodeService().lookupSingleUseCode(code);
    }

    /**
     * Get list of loyalty programs
     */
    @Override
    public List<LoyaltyProgramSummary> getLoyaltyPrograms() {
        return provider.getValueService().getLoyaltyProgramSummaries();
    }

    /**
     * Get list of countries
     */
    @Override
    public List<Country> getCountries() {
        Logger2.debug("ChoiceServicesImpl#getCountries()");
        // Uses the value service's synchronous country call, so the list is returned directly to
        // the caller.
        return provider.getValueService().getCountriesSync();
    }

    /**
     * Get a Country
     */
    @Override
    public Country getCountry(String id) {
        Logger2.debug("ChoiceServicesImpl#getCountry(" + id + ")");
        return provider.getValueService().getCountry(id);
    }

    /**
     * Get client file
     */
    @Override
    public ClientFileResponse getClientFile(String id) {
        Logger2.debug("ChoiceServicesImpl#getClientFile(" + id + ")");
        // The Firebase lookup result is read without a null check, so that service must return an
        // object. Its fields are then copied into a new ClientFile.
        ClientFileLookupServiceResponse response = provider.getFirebaseService().getClientFile(id);

        ClientFile clientFile = new ClientFile();
        // A non-empty code from the response wins, and otherwise the requested id is used. For
        // example, asking for "A1" and getting back an empty code yields a ClientFile whose code
        // is "A1".
        if (!StringUtils.isEmpty2(response.getCode())) {
            clientFile.setCode(response.getCode());
        } else {
            clientFile.setCode(id);
        }
        // The remaining fields are copied as they are, so a missing value in the response stays
        // missing in the ClientFile.
        clientFile.setName(response.getName());
        clientFile.setAddress(response.getAddress());
        clientFile.setEmail(response.getEmail());
        clientFile.setPhone(response.getPhone());
        clientFile.setClientFileType(response.getClientFileType());
        clientFile.setRatePlans(response.getRatePlans());
        clientFile.setDirectPayChargeOptions(response.getDirectPayChargeOptions());
        clientFile.setIsDirectPayParticipant(response.isDirectPayParticipant());

        // The errors, info, debug context and status of the lookup are carried over, so callers
        // can still judge the outcome even though the payload was rebuilt.
        return new ClientFileResponse(clientFile,
                response.getInputErrors(),
                response.getOutputErrors(),
                response.getOutputInfo(),
                response.getDebugContext(),
                response.getStatus());
    }

    @Override
    public Configs getTokenStore() {
        // The Configs returned here come from the value service's getConfigurations on every call,
        // and nothing is cached in this class.
        return provider.getValueService().getConfigurations();
    }

    @Override
    public CheckoutServiceResponse checkout(CheckoutCriteria criteria) {
        Logger2.debug("ChoiceServicesImpl#completeCheckout(CheckoutCriteria)");
        // Completing a checkout is handled by the member service.
        return provider.getMemberService().completeCheckout(criteria);
    }

    @Override
    public UserAccountStateServiceResponse getAccountState(String id, String checkoutId) {
        // The account state is obtained through the reservation service's createOnlineProfile with
        // both ids.
        return provider.getReservationService().createOnlineProfile(id, checkoutId);
    }

    @Override
    public CheckoutServiceResponse checkoutStay(String checkoutId, RoomStayCriteria criteria) {
        Logger2.debug("ChoiceServicesImpl#addRoom(" + checkoutId + ", RoomStayCriteria)");
        // Adds the described room stay to the given checkout through the member service's addRoom.
        return provider.getMemberService().addRoom(checkoutId, criteria);
    }

    @Override
    public UserAccountStateServiceResponse updatePaymentCards(List<PaymentCard> cards) {
        // The whole card list is handed to the reservation service in a single call.
        return provider.getReservationService().updatePaymentCards(cards);
    }

    /**
     * Get Folio Pdf information
     *
     * @return FolioPdfServiceResponse
     */
    @Override
    public FolioPdfServiceResponse getFolioPdf(FolioPdfCriteria criteria) {
        return provider.getReservationService().downloadFolioPdf(criteria);
    }

    @Override
    public CheckoutServiceResponse fetchRoomOptions(String checkoutId, int index, int adults, int children,
                                                    ExtraBed extraBed, List<Integer> childrenAges, Boolean enterDesired) {
        // The log line shows the extra bed only as a fixed label and leaves out enterDesired. All
        // seven arguments are forwarded to modifyRoom in the same order.
        Logger2.debug("ChoiceServicesImpl#modifyRoom(" + checkoutId + ", " + index + ", " + adults + ", " + children + ", ExtraBed, " + childrenAges);
        return provider.getMemberService().modifyRoom(checkoutId, index, adults, children, extraBed, childrenAges,enterDesired);
    }

    @Override
    public CheckoutServiceResponse checkoutStayAlternate(String checkoutId, RoomStayCriteria criteria) {
        Logger2.debug("ChoiceServicesImpl#replaceRooms(" + checkoutId + ", " + criteria);
        // Delegates to the member service's updateRoomStay for the given checkout.
        return provider.getMemberService().updateRoomStay(checkoutId, criteria);
    }

    @Override
    public LandeVoServiceResponse fetchLandeVo(LandeVoCriteria criteria) {
        Logger2.debug("ChoiceServicesImpl#getHotelLandeVo(LandeVoCriteria)");
        return provider.getHotelService().getHotelLandeVo(criteria);
    }

    @Override
    public CheckoutServiceResponse checkoutWithCode(String checkoutId, String code) {
        Logger2.debug("ChoiceServicesImpl#modifyReservation(" + checkoutId + ", " + code + ")");
        // Uses the same suspend bridge as getGuestProfileAttributes, running the account service's
        // modifyReservation with the checkout id and code.
        return (CheckoutServiceResponse) RunSuspendKt.runSuspend(
                (scope, continuation) ->
                        provider.getAccountService().modifyReservation(checkoutId, code, continuation));
    }

    @Override
    public BaseServiceResponse updateFactor(String checkoutId, String factorCode, Factor.Type type) {
        // Delegates to enrollMfa with the checkout id, factor code and type.
        return provider.getReservationService().enrollMfa(checkoutId, factorCode, type);
    }

    @Override
    public BaseServiceResponse removeFactor(String checkoutId, Factor.Type type) {
        // Delegates to verifyMfa with the checkout id and factor type.
        return provider.getReservationService().verifyMfa(checkoutId, type);
    }

    @Override
    public BaseServiceResponse addFactor(String checkoutId, String factorCode) {
        // Delegates to activateMfa with the checkout id and factor code.
        return provider.getReservationService().activateMfa(checkoutId, factorCode);
    }

    @Override
    public BaseServiceResponse deleteFactorType(Factor.Type type) {
        // Delegates to challengeMfa with only the factor type.
        return provider.getReservationService().challengeMfa(type);
    }

    @Override
    public BaseServiceResponse reportZenteLio(ReportZenteLioCriteria criteria) {
        return provider.getReservationService().reportZenteLio(criteria);
    }

    @Override
    public Map<String, PrivacyPreferences> getAccountSettings() {
        Logger2.debug("ChoiceServicesImpl#getPrivacyPreferences()");
        // Calls getTokenStore again rather than keeping a copy, so each call fetches the
        // configurations from the value service anew.
        return getTokenStore().getPrivacyPreferences();
    }

    @Override
    public BaseServiceResponse registerPromotion(PromotionRegistrationCriteria criteria) {
        return provider.getReservationService().registerPromotion(criteria);
    }

    @Override
    public CheckoutServiceResponse checkoutForGuest(String checkoutId, GuestCriteria criteria) {
        Logger2.debug("ChoiceServicesImpl#updateGuest(" + checkoutId + ", " + criteria);
        // The guest criteria are applied to the checkout through the member service's updateGuest.
        return provider.getMemberService().updateGuest(checkoutId, criteria);
    }

    @Override
    public PushActivityTrackingServiceResponse trackActivity(String guestId) {
        return provider.getReservationService().pushActivityTracking(guestId);
    }

    @Override
    public CheckoutServiceResponse checkoutWithOptions(String checkoutId, boolean shallow, boolean includeCards, String memberId) {
        Logger2.debug("ChoiceServicesImpl#getCheckout(" + checkoutId + ")");
        // The shallow and includeCards flags and the member id are passed unchanged to
        // getCheckout.
        return provider.getMemberService().getCheckout(checkoutId, shallow, includeCards, memberId);
    }

    @Override
    public CheckoutServiceResponse checkoutWithRoomCount(String checkoutId, int index, Boolean deleteFull) {
        Logger2.debug("ChoiceServicesImpl#deleteRoom(" + checkoutId + ", " + index + ")");
        // The room at the given index is removed by the member service's deleteRoom, together with
        // the deleteFull flag.
        return provider.getMemberService().deleteRoom(checkoutId, index, deleteFull);
    }

    @Override
    public List<LocationContent> getLocationContent(String clientId, String locId, String lang) {
        // Unwraps the list from the value service's response, which must be non-null because it is
        // dereferenced directly.
        return provider.getValueService().getLocationContent(clientId, locId, lang).getLocationContents();
    }

    @Override
    public List<BrandInfo> getBrands() {
        return provider.getBrandInfoService().getBrands();
    }

    @Override
    public CheckoutServiceResponse checkoutByReservation(String confirmationNumber) {
        Logger2.debug("ChoiceServicesImpl#deleteCheckout(" + confirmationNumber + ")");
        // The confirmation number is the only argument passed to the member service's
        // deleteCheckout.
        return provider.getMemberService().deleteCheckout(confirmationNumber);
    }

    @Override
    public String cancelReservation(String confirmationNumber, String lastName, String phoneNumber) {
        Logger2.debug("ChoiceServicesImpl#cancelReservation(" + confirmationNumber + ", " + lastName + ", " + phoneNumber + ")");
        // Runs the account service's suspend cancelReservation through the same bridge. Only the
        // cancellation id is returned, so the response's other fields are not passed on to the
        // caller.
        CancelReservationServiceResponse response = (CancelReservationServiceResponse) RunSuspendKt.runSuspend(
                (scope, continuation) ->
                        provider.getAccountService().cancelReservation(confirmationNumber, lastName, phoneNumber, continuation));
        return response.getCancellationId();
    }

    @Override
    public HotelInfo getHotelInfo(String cmci, String languageCode, Set<HotelOptionalAttribute> returnAttributeList) {
        // The attribute set is joined with ", " for the log message, and the positional format
        // arguments keep the values in their printed order.
        Logger2.debug(String.format("ChoiceServicesImpl#getHotel(%1$s, %2$s, [%3$s])", cmci, languageCode, StringUtils.join(", ", returnAttributeList)));
        // The hotel service's response is dereferenced directly, but the hotel it holds may be
        // null, which the next check allows for.
        Hotel hotel = provider.getHotelService().getHotel(cmci, languageCode, returnAttributeList).getHotel();
        // The sort runs only when both the hotel and its image list exist. It reorders in place
        // the list returned by getImages, before mapping, so HotelInfo receives the images in
        // CoverPhotoComparator order.
        if (hotel != null && hotel.getImages() != null) {
            Collections.sort(hotel.getImages(), new CoverPhotoComparator());
        }
        // The plan argument is always null here, and a null hotel is passed to the mapper as it
        // is.
        return HotelInfoMapper.toHotelInfoWithPlan(hotel, null);
    }

    @Override
    public HotelInfo getHotelAvailability(String cmci, LocalDate checkIn, LocalDate checkOut, String contractCode, Set<HotelOptionalAttribute> returnAttributeList) {
        Logger2.debug(String.format("ChoiceServicesImpl#getHotel(%1$s, %2$s, %3$s, %4$s, [%5$s])", cmci, checkIn, checkOut, contractCode, StringUtils.join(", ", returnAttributeList)));
        // Works like getHotelInfo, but the lookup also carries the stay dates and the contract
        // code.
        Hotel hotel = provider.getHotelService().getHotelWithDates(cmci, checkIn, checkOut, contractCode, returnAttributeList).getHotel();
        if (hotel != null && hotel.getImages() != null) {
            Collections.sort(hotel.getImages(), new CoverPhotoComparator());
        }
        return HotelInfoMapper.toHotelInfoWithPlan(hotel, null);
    }
}
