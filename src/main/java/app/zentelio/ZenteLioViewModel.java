/*
 * Gathers the fields of a report into one shared ReportZenteLioCriteria, offers the reference
 * lists a form needs, then validates and submits that object. Public setters write straight into
 * criteria, and the guest-profile callback pre-fills name, email and loyalty data into the same
 * object, so submit() sends whatever the last writer left. The states list follows the selected
 * country through a switchMap, and LoyaltyMergeLiveData pairs loyalty programs with the guest's
 * accounts. submit() calls collectFieldErrors() first and reaches the repository only when no
 * error was found.
 */
package app.zentelio;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.checkout2.GuestValidator;
import app.checkout2.LoyaltyNumbers;

import app.repository.ReferenceDataRepository;

import reservations.ReservationRepository;

import app.state3.Resource;

import app.resid.StringResources;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androiddata.service.webapi.model.BrandInfo;
import com.drabenix.androiddata.service.webapi.model.Country;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.LoyaltyProgramSummary;
import com.drabenix.androiddata.service.webapi.model.State;
import com.drabenix.androiddata.service.webapi.model.enums.ZenteLioTopic;
import com.drabenix.androiddata.service.webapi.model.request.ReportZenteLioCriteria;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class ZenteLioViewModel extends AndroidViewModel {

    /**
     * Criteria pre-filling runs in this mediator's source callback, which fires only while
     * getGuestProfile() has an active observer; without one, the name, email and loyalty fields of
     * criteria stay unset.
     */
    private final MediatorLiveData<GuestProfile> guestProfileLive = new MediatorLiveData<>();
    private final MutableLiveData<ZenteLioCategory> topicLive = new MutableLiveData<>();
    private final MediatorLiveData<List<BrandInfo>> brandsLive = new MediatorLiveData<>();
    private final MediatorLiveData<List<Country>> countriesLive = new MediatorLiveData<>();
    private final LiveData<List<LoyaltyProgramItem>> programsLive;

    private final MutableLiveData<Country> selectedCountry = new MutableLiveData<>();
    /**
     * Each country change yields a new LiveData holding that country's states, or null for no
     * country; switchMap drops the previous one.
     */
    private final LiveData<List<State>> statesLive = Transformations.switchMap(selectedCountry, country -> {
        MutableLiveData statesLive = new MutableLiveData();
        statesLive.setValue(country != null ? country.getStates() : null);
        return statesLive;
    });

    /**
     * Never recreated, so every field keeps its value across calls to submit() until it is
     * overwritten.
     */
    private ReportZenteLioCriteria criteria = new ReportZenteLioCriteria();

    private final ReservationRepository repository;

    public ZenteLioViewModel(
            Application application,
            GuestProfileManager guestProfileManager,
            ReferenceDataRepository referenceDataRepository,
            ReservationRepository repository) {
        super(application);

        this.repository = repository;
        this.programsLive = new LoyaltyMergeLiveData(
                referenceDataRepository.getLoyaltyPrograms(),
                guestProfileManager.getLoyaltyAccounts()
        );

        guestProfileLive.addSource(
                guestProfileManager.getResponseLiveData(),
                r -> {
                    // A null response changes nothing; a response without a guest publishes null
                    // but leaves criteria as it was.
                    if (r != null) {
                        Guest guest = r.getGuestProfile();
                        ((MutableLiveData) guestProfileLive).setValue(guest);
                        if (guest != null) {
                            criteria.setGuestFirstName(guest.getFirstName());
                            criteria.setGuestLastName(guest.getLastName());
                            criteria.setGuestEmail(guest.getEmail());

                            // Loyalty fields are copied only when an account is found; otherwise
                            // earlier values in criteria stay.
                            LoyaltyAccount loyaltyAccount = LoyaltyNumbers.findLoyaltyAccount(r);
                            if (loyaltyAccount != null) {
                                criteria.setChoiceLoyaltyProgramId(loyaltyAccount.getLoyaltyProgramId());
                                criteria.setChoiceLoyaltyAccountNumber(loyaltyAccount.getLoyaltyAccountNumber());
                                criteria.setChoiceLoyaltyAccountBalance(loyaltyAccount.getAccountBalance());
                            }
                        }
                    }
                }
        );

        // Brands and countries pass through unchanged and, like the profile, flow only while
        // observed.
        brandsLive.addSource(referenceDataRepository.getBrands(), brandsLive::setValue);
        countriesLive.addSource(referenceDataRepository.getCountries(), countriesLive::setValue);

        // Publishes null as the starting topic; criteria's topic stays unset until a category is
        // chosen.
        setZenteLioTopic(null);
    }

    public LiveData<List<BrandInfo>> getBrands() {
        return brandsLive;
    }

    public LiveData<List<Country>> getCountries() {
        return countriesLive;
    }

    public LiveData<GuestProfile> getGuestProfile() {
        return guestProfileLive;
    }

    public LiveData<ZenteLioCategory> getZenteLioTopic() {
        return topicLive;
    }

    public LiveData<List<LoyaltyProgramItem>> getLoyaltyPrograms() {
        return programsLive;
    }

    public LiveData<List<State>> getStates() {
        return statesLive;
    }

    public void setComments(String comments) {
        criteria.setGuestComments(comments);
    }

    public void setGuestPhone(String phone) {
        criteria.setGuestHomePhone(phone);
    }

    public void setBrand(BrandInfo brand) {
        criteria.setHotelBrandCode(brand != null ? brand.getCode() : null);
    }

    public void setCity(String city) {
        criteria.setHotelCity(city);
    }

    public void setCountry(Country country) {
        // Only the code goes into criteria; the Country object is kept in selectedCountry for the
        // states list and the subdivision check. Changing country leaves the stored subdivision as
        // it was.
        criteria.setHotelCountry(country != null ? country.getCode() : null);
        // Reference comparison: passing the same object again skips setValue, so statesLive is not
        // rebuilt.
        if (selectedCountry.getValue() != country) {
            selectedCountry.setValue(country);
        }
    }

    public void setHotelName(String hotelName) {
        criteria.setHotelName(hotelName);
    }

    public void setState(State state) {
        criteria.setHotelSubdivision(state != null ? state.getCode() : null);
    }

    public void setZenteLioTopic(ZenteLioCategory topic) {
        topicLive.setValue(topic);
        // A null topic is published but keeps the previous criteria topic; each of the three
        // categories maps to one ZenteLioTopic.
        if (topic != null) {
            switch (topic) {
                case AIRLINE_REWARDS:
                    criteria.setZenteLioTopic(ZenteLioTopic.MISSING_AIRLINE_MILES);
                    break;
                case STAY:
                    criteria.setZenteLioTopic(ZenteLioTopic.MISSING_STAY_FROM_ACCOUNT);
                    break;
                case CHOICE_PRIVILEGES_POINTS:
                    criteria.setZenteLioTopic(ZenteLioTopic.POINTS_MISSING_FROM_STAY);
                    break;
            }
        }
    }

    public void setPartnerAccountNumber(String accountNumber) {
        criteria.setPartnerLoyaltyAccountNumber(accountNumber);
    }

    public void setPartnerProgramId(String programId) {
        criteria.setPartnerLoyaltyProgramId(programId);
    }

    public void setConfirmationId(String confirmationId) {
        criteria.setStayConfirmationId(confirmationId);
    }

    public void setStayDates(LocalDate checkInDate, LocalDate checkOutDate) {
        criteria.setStayCheckInDate(checkInDate);
        criteria.setStayCheckOutDate(checkOutDate);
    }

    public void setRoomCount(Integer numberOfRooms) {
        criteria.setStayNumberOfRooms(numberOfRooms);
    }

    /**
     * Returns a new LiveData on each call. On validation errors it already holds Resource.error
     * with the field map; otherwise it forwards the repository's LiveData, which a
     * MediatorLiveData observes only while the caller observes the result.
     */
    public LiveData<Resource<Void>> submit() {
        MediatorLiveData<Resource<Void>> result = new MediatorLiveData<>();
        HashMap<String, String> errors = new HashMap<>();

        if (collectFieldErrors(errors)) {
            result.setValue(Resource.error(null, errors));
        } else {
            result.addSource(repository.reportZenteLio(criteria), result::setValue);
        }

        return result;
    }

    /**
     * Runs every check without stopping at the first failure, so the map ends with one message per
     * failing field, under the key the caller gets back inside Resource.error. Returns true when
     * any entry was added.
     */
    private boolean collectFieldErrors(Map<String, String> result) {
        String message;

        // Partner program fields are checked only for AIRLINE_REWARDS; for other topics their
        // values are not validated.
        if (ZenteLioCategory.AIRLINE_REWARDS == topicLive.getValue()) {
            message = GuestValidator.validateField(getApplication(), criteria.getPartnerLoyaltyProgramId(), true, 1, 2, null);
            if (message != null) {
                result.put("partnerLoyaltyProgramId", message);
            }

            message = GuestValidator.validateField(getApplication(), criteria.getPartnerLoyaltyAccountNumber(), true, 1, 32, null);
            if (message != null) {
                result.put("partnerLoyaltyAccountNumber", message);
            }
        }

        final String BRAND_CODE = "hotelBrandCode";
        final String HOTEL_NAME = "hotelName";
        final String COUNTRY = "hotelCountry";
        final String SUBDIVISION = "hotelSubdivision";
        final String CITY = "hotelCity";
        final String CHECK_IN = "checkInDate";
        final String CHECK_OUT = "checkOutDate";
        final String CONFIRMATION = "confirmationId";
        final String ROOM_COUNT = "stayNumberOfRoomsInput";

        // validateField is called with the same argument pattern each time, and only the numeric
        // pair differs: 1 and 2 for brand code and partner program id, 1 and 32 for hotel name and
        // partner account number, 1 and Integer.MAX_VALUE for country, subdivision and city.
        message = GuestValidator.validateField(getApplication(), criteria.getHotelBrandCode(), true, 1, 2, null);
        if (message != null) {
            result.put(BRAND_CODE, message);
        }

        message = GuestValidator.validateField(getApplication(), criteria.getHotelName(), true, 1, 32, null);
        if (message != null) {
            result.put(HOTEL_NAME, message);
        }

        // Room count and both stay dates are only tested for null, and each fails with the
        // StringResources.Ga text.
        if (criteria.getStayNumberOfRooms() == null) {
            result.put(ROOM_COUNT, getApplication().getString(StringResources.Ga));
        }

        message = GuestValidator.validateField(getApplication(), criteria.getHotelCountry(), true, 1, Integer.MAX_VALUE, null);
        if (message != null) {
            result.put(COUNTRY, message);
        }

        // Subdivision is required only when the selected country has states; the test reads
        // selectedCountry, not the code stored in criteria.
        if (selectedCountry.getValue() != null && CollectionUtils.isNotEmpty(selectedCountry.getValue().getStates())) {
            message = GuestValidator.validateField(getApplication(), criteria.getHotelSubdivision(), true, 1, Integer.MAX_VALUE, null);
            if (message != null) {
                result.put(SUBDIVISION, message);
            }
        }

        message = GuestValidator.validateField(getApplication(), criteria.getHotelCity(), true, 1, Integer.MAX_VALUE, null);
        if (message != null) {
            result.put(CITY, message);
        }

        if (criteria.getStayCheckInDate() == null) {
            result.put(CHECK_IN, getApplication().getString(StringResources.Ga));
        }

        if (criteria.getStayCheckOutDate() == null) {
            result.put(CHECK_OUT, getApplication().getString(StringResources.Ga));
        }

        // Confirmation id and home phone use their own validators, both called with true as the
        // third argument.
        message = GuestValidator.validateConfirmationId(getApplication(), criteria.getStayConfirmationId(), true);
        if (message != null) {
            result.put(CONFIRMATION, message);
        }
        message = GuestValidator.validatePhone(getApplication(), criteria.getGuestHomePhone(), true);
        if (message != null) {
            result.put("homePhone", message);
        }
        return result.size() != 0;
    }

    /**
     * Pairs one loyalty program with the guest's matching account, or with null when there is
     * none. Its setters are static and package-private, so code outside this package cannot set
     * the pair.
     */
    public static class LoyaltyProgramItem {

        private LoyaltyProgramSummary program;
        private LoyaltyAccount account;

        static void setAccount(LoyaltyProgramItem item, LoyaltyAccount account) {
            item.account = account;
        }

        static void setProgram(LoyaltyProgramItem item, LoyaltyProgramSummary program) {
            item.program = program;
        }

        public LoyaltyAccount getAccount() {
            return account;
        }

        public LoyaltyProgramSummary getProgram() {
            return program;
        }
    }

    /**
     * Each category carries the string resource id of its display name, given per constant.
     */
    public enum ZenteLioCategory {
        CHOICE_PRIVILEGES_POINTS(StringResources.Ea),
        AIRLINE_REWARDS(StringResources.Da),
        STAY(StringResources.Fa);

        public final int displayNameResId;

        ZenteLioCategory(int displayNameResId) {
            this.displayNameResId = displayNameResId;
        }
    }

    /**
     * Merges programs and accounts without MediatorLiveData: while active, it observes both
     * sources itself and rebuilds the whole list on every emission from either.
     */
    private static class LoyaltyMergeLiveData
            extends LiveData<List<LoyaltyProgramItem>> {

        LiveData<List<LoyaltyProgramSummary>> programsSource;
        LiveData<List<LoyaltyAccount>> accountsSource;

        Observer<List<LoyaltyProgramSummary>> programsObserver = s -> rebuild();
        Observer<List<LoyaltyAccount>> accountsObserver = s -> rebuild();

        public LoyaltyMergeLiveData(
                LiveData<List<LoyaltyProgramSummary>> programsSource,
                LiveData<List<LoyaltyAccount>> accountsSource) {
            this.programsSource = programsSource;
            this.accountsSource = accountsSource;
        }

        /**
         * With no program list yet, the result is an empty list; with programs but no accounts,
         * every item's account is null. An account matches when its program id equals
         * program.getId().getId(), and the first match wins.
         */
        private void rebuild() {
            List<LoyaltyProgramItem> items = new ArrayList<>();

            if (programsSource.getValue() != null) {
                List<LoyaltyProgramSummary> programs = programsSource.getValue();
                List<LoyaltyAccount> accounts = accountsSource.getValue();
                for (LoyaltyProgramSummary program : programs) {
                    LoyaltyProgramItem item = new LoyaltyProgramItem();
                    LoyaltyProgramItem.setProgram(item, program);
                    if (accounts != null) {
                        LoyaltyProgramItem.setAccount(
                                item,
                                CollectionUtils.findFirst(
                                        accounts,
                                        account -> program.getId().getId().equals(account.getLoyaltyProgramId())
                                )
                        );
                    }
                    items.add(item);
                }
            }

            // programs with a linked account first
            Collections.sort(items, (o1, o2) -> {
                // Collections.sort is stable, so each group keeps its original order: programs
                // [P1, P2 with account, P3] become [P2, P1, P3].
                if (o1.getAccount() != null && o2.getAccount() == null) {
                    return -1;
                } else if (o2.getAccount() != null && o1.getAccount() == null) {
                    return 1;
                } else {
                    return 0;
                }
            });

            // rebuild() runs from source observers, which LiveData calls on the main thread, as
            // setValue requires.
            setValue(items);
        }

        /**
         * Pairs with onInactive(), which removes the same two observer instances. The observers are fields
         * so that removal finds the instance that was registered.
         */
        @Override
        protected void onActive() {
            super.onActive();

            // observeForever delivers a source's current value at once if it has one, so
            // activation can rebuild up to twice.
            programsSource.observeForever(programsObserver);
            accountsSource.observeForever(accountsObserver);
        }

        @Override
        protected void onInactive() {
            super.onInactive();

            programsSource.removeObserver(programsObserver);
            accountsSource.removeObserver(accountsObserver);
        }
    }
}
