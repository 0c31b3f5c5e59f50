/*
 * Drives a multi-step guest enrollment form and publishes a snapshot of it as an
 * OnboardingStepConfig through stateLiveData. Setters store each field and revalidate it, keeping
 * messages in fieldErrors keyed by field name, and usually republish at once. setCountry reloads
 * privacy preferences, the state and county lists and the step count. continueStep validates the
 * current step and advances only when no errors remain. At JOIN it merges privacy choices and
 * submits the profile through guestManager, and handleProfileResult then advances on success or
 * steps back and maps server error codes into errorDetails on failure.
 */
package enrollment;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.analytics2.AnalyticsTracker;
import app.checkout2.GuestValidator;
import app.onboarding.OnboardingStep;
import app.onboarding.OnboardingStepConfig;
import app.repository.ReferenceDataRepository;
import app.resid.StringResources;
import app.service.HotelService;
import app.state3.Resource;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.Address;
import com.drabenix.androiddata.service.webapi.model.Country;
import com.drabenix.androiddata.service.webapi.model.County;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.State;
import com.drabenix.androiddata.service.webapi.model.enums.AddressType;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import configs.PrivacyPreferences;

import privacy.PrivacyPreferenceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import info.RateInfo;

/**
 * Observers see changes only through publishState; advanceStep and the validators that pass change
 * false leave stateLiveData unchanged until a later publishState call.
 */
public class EnrollmentViewModel extends AndroidViewModel {
    /**
     * Used here only for getAccountSettings, which maps privacy preference group names to
     * PrivacyPreferences.
     */
    private final HotelService privacyService;
    private final GuestProfileManager guestManager;
    /**
     * Starts at ONBOARDING, which publishState reports as not visible; advanceStep, goBack,
     * returnToMemberInfo and a failed save are the places that move it.
     */
    private OnboardingStep currentAction = OnboardingStep.ONBOARDING;

    //data
    private String firstName;
    private String middleName;
    private String lastName;
    private Country country;
    private String email;
    private String homePhone;
    /**
     * Defaults to true, so a US country selects the short flow until the user unchecks it;
     * buildGuestProfile also copies the formatted home phone into the mobile phone while it is
     * set.
     */
    private boolean sameMobileAsHome = true;
    private AddressType addressType;
    private String address1;
    private String address2;
    private String address3;
    private String city;
    private State state;
    private County county;
    private String postalCode;

    /**
     * True only for a US country with sameMobileAsHome set; when false, advanceStep jumps from
     * ADDRESS straight to PRIVACY_PREFERENCES and goBack jumps back to ADDRESS.
     */
    private boolean usShortFlow;
    private boolean nonUs;

    private boolean postalCoded;
    /**
     * The user's privacy choices keyed by option code; loadPrivacyPreferences clears and refills
     * this map on each country change, so choices made earlier are replaced.
     */
    private final Map<String, Boolean> privacyOptions = new HashMap<>();
    private PrivacyPreferences privacyPreference;

    /**
     * hasCounties is only set when the country has no states, so at most one of the two is true
     * and only one subdivision field is validated.
     */
    private boolean hasCounties, hasStates;
    private int stepIndex = 0;
    /**
     * Replaced by updateUsFlag with 4 for the US short flow and 3 otherwise.
     */
    private int stepCount = 4;

    /**
     * Set by returnToMemberInfo, reset by clearErrors, and published through setRequired.
     */
    private boolean hasServerErrors;
    /**
     * Field name to message; continueStep advances only while this map and errorDetails are both
     * empty. It is also passed by reference to validatePostalCode.
     */
    private final Map<String, String> fieldErrors = new HashMap<>();
    /**
     * Server error code to a RateInfo title and message; codes that are not recognised are stored
     * under "errorInformation".
     */
    private final Map<String, RateInfo> errorDetails = new HashMap<>();
    private final MediatorLiveData<OnboardingStepConfig> stateLiveData = new MediatorLiveData<>();

    /**
     * Non-null only while a save is in progress, which stops a second submission from starting.
     */
    private LiveData<Resource<GuestProfileServiceResponse>> profileResult;
    private Exception error;
    private final MediatorLiveData<List<Country>> countriesLiveData = new MediatorLiveData<>();

    private final MediatorLiveData<List<State>> statesLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<List<County>> countiesLiveData = new MediatorLiveData<>();
    /**
     * The map sent with the profile, built by loadProfilePrivacy just before submission.
     */
    private final Map<String, Boolean> profilePrivacyOptions = new HashMap<>();

    public EnrollmentViewModel(Application application, HotelService privacyService,
                               ReferenceDataRepository referenceDataRepository,
                               GuestProfileManager guestManager) {
        super(application);

        this.privacyService = privacyService;
        this.guestManager = guestManager;
        //forward countries
        countriesLiveData.addSource(referenceDataRepository.getCountries(), this::keepCpEligibleCountries);

        // Gives observers an initial ONBOARDING config before any input arrives.
        publishState(false);
    }

    /**
     * Keeps only countries whose isCpEligible is true; postValue allows the repository to emit
     * from any thread.
     */
    private void keepCpEligibleCountries(List<Country> countries) {
        //clear ineligible
        List<Country> eligible = countries.stream()
                .filter(Country::isCpEligible)
                .collect(Collectors.toList());
        countriesLiveData.postValue(eligible);
    }

    /**
     * Needs a non-null country. The enrollment group is used only when it is non-empty and present
     * in the account settings, otherwise the general group is used. If neither is found,
     * privacyPreference becomes null and privacyOptions stays empty. It also derives the state,
     * county, postal and non-US flags, and uses setValue, so it must run on the main thread.
     */
    private void loadPrivacyPreferences() {
        privacyOptions.clear();
        Map<String, PrivacyPreferences> accountSettings = privacyService.getAccountSettings();
        if (StringUtils.isNotEmpty(country.getEnrollPrivacyPreferenceGroup()) && accountSettings.containsKey(country.getEnrollPrivacyPreferenceGroup())) {
            privacyPreference = accountSettings.get(country.getEnrollPrivacyPreferenceGroup());
        } else {
            privacyPreference = accountSettings.get(country.getPrivacyPreferenceGroup());
        }
        if (privacyPreference != null) {
            PrivacyPreferenceHelper helper = new PrivacyPreferenceHelper();
            // The helper's options are read after it filters the preference for this country.
            privacyPreference = helper.filterForCountry(privacyPreference, country);
            privacyOptions.putAll(helper.getOptions());
        }
        hasStates = CollectionUtils.isNotEmpty(country.getStates());
        // Example: a country with both states and counties gives hasStates true and hasCounties
        // false.
        hasCounties = !hasStates && CollectionUtils.isNotEmpty(country.getCounties());

        postalCoded = country.isPostalCoded();
        nonUs = !country.getCode().equals("US");
        //noinspection ConstantConditions
        statesLiveData.setValue(country.getStates());
        //noinspection ConstantConditions
        countiesLiveData.setValue(country.getCounties());
    }

    /**
     * LOADING republishes with the loading flag; SUCCESS clears errors and advances past JOIN;
     * FAILURE steps back one action before the error codes are mapped.
     */
    private void handleProfileResult(Resource<GuestProfileServiceResponse> result) {
        switch (result.getStatus()) {
            case LOADING:
                this.publishState(true);
                break;
            case SUCCESS:
                clearErrors();
                advanceStep();
                this.publishState(false);
                break;
            case FAILURE:
                this.currentAction = this.currentAction.getPreviousAction();
                // Must be assigned before handleResultErrors, which branches on this.error.
                this.error = result.getError();
                // May override the step chosen above by calling returnToMemberInfo.
                handleResultErrors(result.getErrors());
                this.publishState(false);
                break;
            default:
                Logger2.debug("Unhandled result status");
        }
    }

    /**
     * Moves the step and its index together so the published index matches MEMBER_INFORMATION.
     */
    private void returnToMemberInfo() {
        currentAction = OnboardingStep.MEMBER_INFORMATION;
        stepIndex = 1;
        hasServerErrors = true;
    }

    /**
     * The profile is built at call time, so later field edits do not change a pending save. The
     * observer detaches once a non-LOADING status arrives, so a later continueStep can submit
     * again.
     */
    private void submitProfile() {
        if (this.profileResult == null) {
            profileResult = guestManager.saveGuestProfile(buildGuestProfile());
            stateLiveData.addSource(profileResult, resource -> {
                handleProfileResult(resource);
                if (resource.getStatus() != Resource.Status.LOADING) {
                    // removeSource needs the same LiveData reference, so the field is cleared only
                    // after removal.
                    stateLiveData.removeSource(profileResult);
                    profileResult = null;
                }
            });
        }
    }

    /**
     * Codes are checked in a fixed order and only the first match is handled. For example, a
     * response with both the account-exists and email-in-use codes records only the account-exists
     * entry. The three known codes send the user back to member information. Any other code adds
     * the generic entry and keeps the step set by the FAILURE branch.
     */
    private void handleServerErrors(Map<String, String> errors) {
        if (errors.containsKey("INVALID_LOYALTY_ACCOUNT_EXISTS_FOR_GUEST")) {
            errorDetails.put("INVALID_LOYALTY_ACCOUNT_EXISTS_FOR_GUEST",
                    RateInfo.builder()
                            .setTitle(StringResources.loyaltyAccountExistsTitle)
                            .setMessage(StringResources.loyaltyAccountExistsMessage)
                            .build());
            returnToMemberInfo();
        } else if (errors.containsKey("INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST")) {
            errorDetails.put("INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST",
                    RateInfo.builder()
                            .setTitle(StringResources.emailInUseTitle)
                            .setMessage(getApplication().getText(StringResources.emailInUseMessage))
                            .build());
            // Also puts the message on the email field, so the form marks the field as well as
            // showing the dialog details.
            fieldErrors.put("email", getApplication().getString(StringResources.emailInUseTitle));
            returnToMemberInfo();
        } else if (errors.containsKey("INVALID_EMAIL_NOT_MATCH_FOR_GUEST")) {
            errorDetails.put("INVALID_EMAIL_NOT_MATCH_FOR_GUEST",
                    RateInfo.builder()
                            .setTitle(StringResources.emailMismatchTitle)
                            .setMessage(StringResources.emailMismatchMessage)
                            .build());
            returnToMemberInfo();
        } else {
            errorDetails.put("errorInformation", RateInfo.builder()
                    .setTitle(StringResources.errorInformationTitle)
                    .setMessage(StringResources.errorInformationMessage)
                    .build());
        }
    }

    /**
     * Builds the whole config from current fields each time; setValue requires the main thread.
     * The step is shown for every action except ONBOARDING and SUCCESS.
     */
    private void publishState(boolean loading) {
        OnboardingStepConfig.Builder builder = new OnboardingStepConfig.Builder();
        builder.setStep(currentAction)
                .setCount(stepCount)
                .setVisible(currentAction != OnboardingStep.ONBOARDING && currentAction != OnboardingStep.SUCCESS)
                .setIndex(stepIndex)
                .setPolicy(privacyPreference)
                .setFlags(privacyOptions)
                .setRequired(hasServerErrors)
                .setSkippable(sameMobileAsHome)
                .setOptional(nonUs)
                .setEnabled(hasStates)
                .setCancelable(hasCounties)
                .setDismissible(postalCoded)
                .setTitle(email)
                .setFieldErrors(fieldErrors)
                .setErrors(errorDetails)
                .setError(error)
                .setLoading(loading);
        stateLiveData.setValue(builder.build());
    }

    private void validateAddress() {
        updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), address1, true,
                3, Integer.MAX_VALUE, "(?i:^[A-Z0-9 \\\\\"'#()&:/.,-]*)$"), "address1", false);
        updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), address2, false,
                3, Integer.MAX_VALUE, "(?i:^[A-Z0-9 \\\\\"'#()&:/.,-]*)$"), "address2", false);
        updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), city, true,
                2, 30, "(?i:^[A-Z0-9 \\\\\"'#()&:/.,-]*)$"), "city", false);
        if (hasStates) {
            if (country != null) {
                // hasStates implies a non-empty state list, so the subdivision is required in both
                // branches. A missing state is reported as a required-field error.
                updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), state != null ? state.getCode() : null,
                        !country.getStates().isEmpty(),
                        1, Integer.MAX_VALUE,
                        null), "subdivision", false);
            } else {
                updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), state != null ? state.getCode() : null,
                        true,
                        1, Integer.MAX_VALUE,
                        null), "subdivision", false);
            }
        }

        // A true result removes the postal code entry; on false this code leaves fieldErrors as
        // the validator left it.
        if (postalCoded) {
            if (GuestValidator.validatePostalCode(getApplication().getApplicationContext(), postalCode,
                    country != null ? country.getCode() : null,
                    true, fieldErrors)) {
                fieldErrors.remove("postalCode");
            }
        }
        if (hasCounties) {
            if (country != null) {
                updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), county != null ? county.getCode() : null,
                        !country.getCounties().isEmpty(), 1, Integer.MAX_VALUE, null), "county", false);
            } else {
                updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), county != null ? county.getCode() : null,
                        true, 1, Integer.MAX_VALUE, null), "county", false);
            }
        }
    }

    /**
     * A null or empty message, as tested by isEmpty2, removes the field's entry, and any other
     * message replaces it. Setters pass change true to republish at once, while the batch
     * validators pass false.
     */
    private void updateFieldError(String err, String attribute, boolean change) {
        if (!StringUtils.isEmpty2(err)) {
            fieldErrors.put(attribute, err);
        } else {
            fieldErrors.remove(attribute);
        }

        if(change) {
            publishState(false);
        }
    }

    /**
     * A US country uses the US phone validator, and any other country or no country uses the
     * general one. A missing country adds a "country" error. The middle name is checked without a
     * required flag.
     */
    private void validateMemberInfo() {
        updateFieldError(GuestValidator.validateFirstName(getApplication().getApplicationContext(), firstName, true), "firstName", false);
        updateFieldError(GuestValidator.validateMiddleName(getApplication().getApplicationContext(), middleName), "middleName", false);
        updateFieldError(GuestValidator.validateLastName(getApplication().getApplicationContext(), lastName, true), "lastName", false);
        updateFieldError(GuestValidator.validateEmail(getApplication().getApplicationContext(), email, true), "email", false);
        if (country != null && "US".equals(country.getCode())) {
            updateFieldError(GuestValidator.validateUsPhone(getApplication().getApplicationContext(), homePhone, true), "homePhone", false);
        } else {
            updateFieldError(GuestValidator.validatePhone(getApplication().getApplicationContext(), homePhone, true), "homePhone", false);
        }
        if (country == null) {
            fieldErrors.put("country", getApplication().getString(StringResources.countryRequired));
        }
    }

    /**
     * When an exception is present, only a ProcessingException contributes codes: primary entries
     * first, then secondary entries, which overwrite primary entries with the same key. The errors
     * argument is used only when no exception is set.
     */
    private void handleResultErrors(Map<String, String> errors) {
        //handle errors
        if (error != null) {
            if (error instanceof ProcessingException) {
                ProcessingException processingException = (ProcessingException) error;
                Map<String, String> error2Map = new HashMap<>();
                if (processingException.getPrimary() != null) {
                    error2Map.putAll(processingException.getPrimary());
                }
                if (processingException.getSecondary() != null) {
                    error2Map.putAll(processingException.getSecondary());
                }
                handleServerErrors(error2Map);
            }
        } else {
            handleServerErrors(errors);
        }
    }

    /**
     * Example: US with sameMobileAsHome gives usShortFlow true and stepCount 4; US with it
     * unchecked or any other country gives 3. With no country, nothing changes and nothing is
     * published.
     */
    private void updateUsFlag() {

        if (country != null) {
            //us enroll
            usShortFlow = "US".equals(country.getCode()) && sameMobileAsHome;
            stepCount = usShortFlow ? 4 : 3;
            publishState(false);
        }

    }

    /**
     * Run at the start of continueStep and goBack so the advance check looks only at errors from
     * the current attempt.
     */
    private void clearErrors() {
        hasServerErrors = false;
        errorDetails.clear();
        fieldErrors.clear();
    }

    /**
     * Resets only the names, country, home phone, address type and address lines; email, city,
     * state, county, postal code and the derived flags keep their values.
     */
    private void clearFields() {
        firstName = null;
        middleName = null;
        lastName = null;
        country = null;
        homePhone = null;
        addressType = null;
        address1 = null;
        address2 = null;
        address3 = null;
    }

    /**
     * Needs a non-null country and uses the same group selection as loadPrivacyPreferences, but
     * calls applyCountry instead of filterForCountry. Example: user choices {A=false} and helper
     * options {A=true, B=true} give {A=false, B=true}.
     */
    private void loadProfilePrivacy() {
        profilePrivacyOptions.clear();
        Map<String, PrivacyPreferences> accountSettings = privacyService.getAccountSettings();
        PrivacyPreferences prefs;
        if (StringUtils.isNotEmpty(country.getEnrollPrivacyPreferenceGroup()) && accountSettings.containsKey(country.getEnrollPrivacyPreferenceGroup())) {
            prefs = accountSettings.get(country.getEnrollPrivacyPreferenceGroup());
        } else {
            prefs = accountSettings.get(country.getPrivacyPreferenceGroup());
        }
        if (prefs != null) {
            PrivacyPreferenceHelper helper = new PrivacyPreferenceHelper();
            helper.applyCountry(prefs, country);
            profilePrivacyOptions.putAll(privacyOptions);
            // The user's choices take priority. Options from the helper only fill keys the user
            // did not supply. This map is cleared first, so keys from an earlier call do not remain.
            helper.getOptions().forEach((key, val) -> {
                if (!profilePrivacyOptions.containsKey(key)) {
                    profilePrivacyOptions.put(key, val);
                }
            });
        }
    }

    /**
     * Needs a non-null country. The phone is formatted with the US flag derived from the country
     * code. State, county and postal code are set only when non-null. loadProfilePrivacy must run
     * first so the privacy map is filled, and continueStep calls them in that order.
     */
    private GuestProfile buildGuestProfile() {
        String formattedPhone = GuestValidator.formatPhone(homePhone, "US".equals(country.getCode()));
        GuestProfile guestProfile = new GuestProfile();
        guestProfile.setFirstName(firstName);
        guestProfile.setMiddleName(middleName);
        guestProfile.setLastName(lastName);
        guestProfile.setHomePhone(formattedPhone);
        Address address = new Address();
        address.setAddressType(addressType);
        address.setLine1(address1);
        address.setLine2(address2);
        address.setLine3(address3);
        address.setCity(city);
        if (state != null) {
            address.setSubdivision(state.getCode());
        }
        if (county != null) {
            address.setCounty(county.getCode());
        }
        address.setCountry(country.getCode());
        if (postalCode != null) {
            address.setPostalCode(postalCode);
        }
        guestProfile.setAddress(address);
        if (sameMobileAsHome) {
            guestProfile.setMobilePhone(formattedPhone);
        }
        guestProfile.setEmail(email);

        guestProfile.setPrivacyPreferences(profilePrivacyOptions);
        return guestProfile;
    }

    /**
     * Unchanged values skip validation and publishing.
     */
    public void setAddress1(String address1) {
        if (!StringUtils.equals(this.address1, address1)) {
            this.address1 = address1;
            updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), address1,
                    true,
                    3,
                    Integer.MAX_VALUE,
                    "(?i:^[A-Z0-9 \\\\\"'#()&:/.,-]*)$"), "address1", true);
        }
    }

    public void setAddress2(String address2) {
        if (!StringUtils.equals(this.address2, address2)) {
            this.address2 = address2;
            updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), address2,
                    false,
                    3,
                    Integer.MAX_VALUE,
                    "(?i:^[A-Z0-9 \\\\\"'#()&:/.,-]*)$"), "address2", true);
        }
    }

    public void setAddress3(String address3) {
        if (!Objects.equals(this.address3, address3)) {
            this.address3 = address3;
            updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), address3,
                    false,
                    3,
                    Integer.MAX_VALUE,
                    "(?i:^[A-Z0-9 \\\\\"'#()&:/.,-]*)$"), "address3", true);
        }
    }

    /**
     * Stored without validation or publishing.
     */
    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }

    /**
     * Decrements stepIndex to mirror advanceStep. Leaving PRIVACY_PREFERENCES outside the short
     * flow returns to ADDRESS, which matches the forward jump in advanceStep.
     */
    public void goBack() {
        clearErrors();
        stepIndex--;
        if (currentAction == OnboardingStep.PRIVACY_PREFERENCES) {
            if (usShortFlow) {
                currentAction = currentAction.getPreviousAction();
            } else {
                currentAction = OnboardingStep.ADDRESS;
            }
        } else {
            currentAction = currentAction.getPreviousAction();
        }
        publishState(false);
    }

    /**
     * Uses the same 2 to 30 character rule as validateAddress and republishes.
     */
    public void setCity(String city) {
        if (!StringUtils.equals(this.city, city)) {
            this.city = city;
            updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), city,
                    true,
                    2,
                    30,
                    "(?i:^[A-Z0-9 \\\\\"'#()&:/.,-]*)$"), "city", true);
        }
    }

    /**
     * Preferences and flags are loaded first, so the state that updateUsFlag publishes already
     * reflects the new country.
     */
    public void setCountry(Country country) {
        this.country = country;
        loadPrivacyPreferences();
        updateUsFlag();
    }

    /**
     * The county is required when the country has a non-empty county list, or when no country is
     * set.
     */
    public void setCounty(County county) {
        this.county = county;
        if (country != null) {
            updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), county.getCode(),
                    !country.getCounties().isEmpty(),
                    1,
                    Integer.MAX_VALUE,
                    null), "county", true);
        } else {
            updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), county.getCode(),
                    true,
                    1,
                    Integer.MAX_VALUE,
                    null), "county", true);
        }

    }

    /**
     * Republishes so the email error shows while typing.
     */
    public void setEmail(String email) {
        if (!StringUtils.equals(this.email, email)) {
            this.email = email;
            updateFieldError(GuestValidator.validateEmail(getApplication().getApplicationContext(), email, true), "email", true);
        }
    }

    public void setFirstName(String firstname) {
        if (!StringUtils.equals(this.firstName, firstname)) {
            this.firstName = firstname;
            updateFieldError(GuestValidator.validateFirstName(getApplication().getApplicationContext(), firstName, true), "firstName", true);
        }
    }

    /**
     * Stored without validation; it is checked only when member information is continued.
     */
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setLastName(String lastName) {
        if (!StringUtils.equals(this.lastName, lastName)) {
            this.lastName = lastName;
            updateFieldError(GuestValidator.validateLastName(getApplication().getApplicationContext(), lastName, true), "lastName", true);
        }
    }

    /**
     * Recomputes the short-flow flag and step count, and publishes when a country is set.
     */
    public void setMobileSameAsHome(boolean mobileSameAsHome) {

        this.sameMobileAsHome = mobileSameAsHome;
        updateUsFlag();
    }

    /**
     * Republishes with the result of the general phone validator.
     */
    public void setHomePhone(String phone) {
        if (!StringUtils.equals(this.homePhone, phone)) {
            this.homePhone = phone;
            updateFieldError(GuestValidator.validatePhone(getApplication().getApplicationContext(), homePhone, true), "homePhone", true);
        }
    }

    /**
     * Publishes whether the code is valid or not, because the validator may have changed
     * fieldErrors.
     */
    public void setPostalCode(String postalCode) {
        if (!StringUtils.equals(this.postalCode, postalCode)) {
            this.postalCode = postalCode;
            if (GuestValidator.validatePostalCode(getApplication().getApplicationContext(), postalCode,
                    country != null ? country.getCode() : null,
                    true,
                    fieldErrors)) {
                fieldErrors.remove("postalCode");
            }
            publishState(false);
        }
    }

    /**
     * Not published; the choice is merged into profilePrivacyOptions at JOIN unless a country
     * change clears it first.
     */
    public void setPrivacyOption(String code, boolean checked) {
        this.privacyOptions.put(code, checked);
    }

    /**
     * Errors go under the "subdivision" key, the same key validateAddress uses.
     */
    public void setState(State state) {
        this.state = state;
        if (country != null) {
            updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), state.getCode(),
                    !country.getStates().isEmpty(),
                    1,
                    Integer.MAX_VALUE,
                    null), "subdivision", true);
        } else {
            updateFieldError(GuestValidator.validate(getApplication().getApplicationContext(), state.getCode(),
                    true,
                    1,
                    Integer.MAX_VALUE,
                    null), "subdivision", true);
        }
    }

    /**
     * Does not publish, so callers must call publishState. Entering JOIN leaves stepIndex
     * unchanged, so the join screen keeps the previous step's index.
     */
    public void advanceStep() {
        if (currentAction == OnboardingStep.ADDRESS && !usShortFlow) {
            currentAction = OnboardingStep.PRIVACY_PREFERENCES;
        } else {
            currentAction = currentAction.getNextAction();
        }

        if (currentAction != OnboardingStep.JOIN) {
            stepIndex++;
        }
    }

    // EXPORTS
    public OnboardingStep getCurrentAction() {
        return this.currentAction;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return this.address3;
    }

    public String getCity() {
        return city;
    }

    public LiveData<List<County>> getCounties() {
        return countiesLiveData;
    }

    public LiveData<List<Country>> getCountries() {
        return countriesLiveData;
    }

    public Country getCountry() {
        return country;
    }

    public County getCounty() {
        return county;
    }

    /**
     * Returns the live map, not a snapshot.
     */
    public Map<String, String> getFieldErrors() {
        return fieldErrors;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public State getState() {
        return state;
    }

    public LiveData<List<State>> getStates() {
        return statesLiveData;
    }

    /**
     * MediatorLiveData listens to its sources only while it has active observers, so a pending
     * save result is handled only while this is observed.
     */
    public LiveData<OnboardingStepConfig> getFormState() {
        return this.stateLiveData;
    }

    /**
     * Each press clears old errors, records an analytics label, and validates the current step.
     * The SMS and privacy steps have no checks.
     */
    public void continueStep() {
        clearErrors();
        switch (currentAction) {
            case ONBOARDING:
                AnalyticsTracker.setButtonLink("Landing Continue BTN");
                // Leaving the landing step starts from reset field values.
                clearFields();
                break;
            case MEMBER_INFORMATION:
                AnalyticsTracker.setButtonLink("Member Info Next BTN");
                validateMemberInfo();
                break;
            case ADDRESS:
                AnalyticsTracker.setButtonLink("Mailing Address Next BTN");
                validateAddress();
                break;
            case SMS_PREFERENCES:
                AnalyticsTracker.setButtonLink("Text Notifications Next BTN");
                break;
            case PRIVACY_PREFERENCES:
                AnalyticsTracker.setButtonLink("Join Now BTN");
                break;
            default:
        }

        // Example: on ADDRESS with a one-character city, fieldErrors gets "city", so the step
        // stays ADDRESS and the error is published.
        if (fieldErrors.isEmpty() && errorDetails.isEmpty()) {
            advanceStep();
        }
        // If a save is already pending, submitProfile does nothing but the loading state is still
        // republished.
        if (currentAction == OnboardingStep.JOIN) {
            loadProfilePrivacy();
            submitProfile();
            publishState(true);
        } else {
            publishState(false);
        }
    }
}
