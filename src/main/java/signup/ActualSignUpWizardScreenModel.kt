/*
 * Runs a sign-up wizard: it loads privacy preference configs and eligible countries on creation,
 * derives the wizard's screen list from the selected country, and submits an enrollment request.
 * The four form objects wrap one shared AddressFormViewModel, so values entered on any screen are
 * visible to the others and to submit. Progress is published through state as a working flag, and
 * one-shot outcomes go out through effects. Submit first validates, then marks the model as
 * working, registers the guest with fields and merged preferences read from the forms, maps any
 * failure to an effect or field errors, and finally clears the working flag.
 */
package signup

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import app.account.modules.RouteRegistry
import app.address2.AddressFormViewModel
import app.address2.PrivacyPreferencesPresenter
import app.address2.FormValidation
import app.address2.PersonalDetails
import app.address2.SmsPreferences
import app.analytics.client.TargetTracker
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.EnrollLoyaltyAccountRequest
import app.guestprofile2.GuestPreferences
import app.keys.PropertyKeys
import app.model.LocationFix
import app.provider.ProviderLookupApi
import app.screenkey.ScreenKey
import app.screenmodel.screenModelScope
import app.util.hasText
import chi.mobile.feature.account.signup.ui.screen.MailingAddressScreen
import chi.mobile.feature.account.signup.ui.screen.MemberInfoScreen
import chi.mobile.feature.account.signup.ui.screen.PrivacyPreferencesScreen
import chi.mobile.feature.account.signup.ui.screen.SignUpScreen
import chi.mobile.feature.account.signup.ui.screen.SmsPreferencesScreen
import chi.mobile.service.base.exception.ServiceException
import chi.mobile.service.guestprofile.exception.EmailUnavailableException
import chi.mobile.service.guestprofile.exception.LoyaltyAccountExistsException
import configs.PrivacyPreferences
import configs.findOptionById
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ui.displaytext.DisplayText

class ActualSignUpWizardScreenModel(
    private val configService: ProviderLookupApi,
    private val guestProfileService: GuestProfileFlowService,
    private val analyticsCaller: TargetTracker
) : SignUpViewModel {

    /**
     * Single source of field values for the whole wizard; next() and resetAndValidate() act on it,
     * and every form below is built around this same instance.
     */
    private val formState: AddressFormViewModel = AddressFormViewModel()
    private val personalInfoForm: PersonalDetails = PersonalDetails(signUpForm = formState)
    private val addressForm: FormValidation = FormValidation(signUpForm = formState)

    private val consentForm: SmsPreferences = SmsPreferences(signUpForm = formState)

    private val promoConsentForm: PrivacyPreferencesPresenter = PrivacyPreferencesPresenter(signUpForm = formState)


    /**
     * Keyed by a privacy preferences config group. It stays empty until the init load succeeds,
     * and if that load fails it stays empty for good, so no defaults are overridden and no form
     * gets updatePreferences.
     */
    private var countryConfigs: Map<String, PrivacyPreferences> = emptyMap()

    private val stateFlow: MutableStateFlow<SignUpWizardState> = MutableStateFlow(SignUpWizardState())

    override val state: StateFlow<SignUpWizardState> = stateFlow.asStateFlow()

    /**
     * Created with no replay and no buffer, so an effect emitted while nothing collects is
     * dropped, and emit suspends until every current collector has taken it.
     */
    private val events: MutableSharedFlow<Effect> = MutableSharedFlow()

    override val effects: SharedFlow<Effect> = events.asSharedFlow()

    /**
     * Read afresh on each access, so Completed carries the email as it is when registration
     * succeeds.
     */
    private val email: String get() = formState.email.value

    /**
     * derivedStateOf recomputes only when snapshot state read inside createScreens changes;
     * countryConfigs is a plain var, so changing it alone does not rebuild the list.
     */
    private val screens: State<List<SignUpScreen>> = derivedStateOf {
        createScreens()
    }

    init {
        // Both loads run one after the other in one coroutine, and each runCatching swallows its
        // own failure, so the country load still runs when the preference load fails.
        screenModelScope.launch {
            runCatching {
                configService.getPrivacyPreferences()
            }.onSuccess {
                countryConfigs = it
            }
            runCatching {
                configService.getCountries()
            }.onSuccess {
                // An empty response leaves the current countries untouched; a non-empty one whose
                // entries are all ineligible still replaces them with an empty list.
                if (it.isNotEmpty()) {
                    formState.setCountries(it.filter { it.isEligibleForChoicePrivileges })
                }
            }
        }
    }

    /**
     * Reading screens.value here is what triggers a recomputation when its tracked inputs have
     * changed.
     */
    override fun getButtons(): List<ScreenKey> = screens.value

    override fun next() {
        formState.next()
    }

    private fun buildPreferences(): GuestPreferences {
        // The selected country's config supplies both the defaults and the option ids that may be
        // overridden.
        val config = personalInfoForm.countries.value.privacyPreferencesConfig

        val optionIds = config.preferencesEnabledByDefault

        // Each of the eight keys starts true only when listed as enabled by default; with defaults
        // ["sendEmail", "partnerShare"] those two are true and the other six false. Override ids
        // outside these eight are added as new keys.
        val preferences = mutableMapOf(
            "sendEmail" to (optionIds.contains("sendEmail")),
            "sendNewsletterEmail" to (optionIds.contains("sendNewsletterEmail")),
            "sendPartnerEmail" to (optionIds.contains("sendPartnerEmail")),
            "sendPromotionalEmail" to (optionIds.contains("sendPromotionalEmail")),
            "sendStatementEmail" to (optionIds.contains("sendStatementEmail")),
            "sendSurveyEmail" to (optionIds.contains("sendSurveyEmail")),
            "sendDirectMail" to (optionIds.contains("sendDirectMail")),
            "partnerShare" to (optionIds.contains("partnerShare"))
        )

        // Answers given in the consent screens override the defaults, for the option and its related ids
        countryConfigs[config.group]?.let { configs ->

            config.privacyPreferenceKeys.forEach { id ->

                configs.findOptionById(id)?.let { option ->

                    consentForm.getFormFieldValue(id)?.let { checked ->
                        preferences[id] = checked
                        // Included ids take the same answer as the option. With includes =
                        // ["sendNewsletterEmail"], unchecking "sendEmail" sets both to false.
                        option.includes.forEach { related -> preferences[related] = checked }
                    }

                    // Checked after the SMS form, so when both forms answer the same id, this
                    // answer is the one kept.
                    promoConsentForm.getFormFieldValue(id)?.let { checked ->
                        preferences[id] = checked
                        option.includes.forEach { related -> preferences[related] = checked }
                    }

                }
            }
        }

        return GuestPreferences(map = preferences)
    }

    override fun submit() {
        // When validation fails nothing else happens: no working state, no request, no effect.
        if (formState.resetAndValidate()) {
            screenModelScope.launch {
                with(stateFlow) {
                    // Read-copy-compareAndSet retry loop: if another writer changes the value
                    // between the read and the set, the copy is rebuilt from the newer value, so
                    // other fields of the state are not lost.
                    while (true) {
                        val state = value
                        val new = state.copy(
                            workingState = WorkingState(
                                isWorking = true,
                                message = DisplayText.string("Creating your account")
                            )
                        )
                        if (compareAndSet(state, new)) {
                            break
                        }
                    }
                }
                // The request, including buildPreferences, is built inside runCatching, so an
                // exception while reading the forms also goes to onFailure.
                runCatching {
                    guestProfileService.registerGuest(
                        request = EnrollLoyaltyAccountRequest(
                            firstName = personalInfoForm.firstName.value,
                            middleName = personalInfoForm.middleName.value.ifBlank { null },
                            lastName = personalInfoForm.lastName.value,
                            email = personalInfoForm.email.value,
                            homePhone = personalInfoForm.phone.value,
                            mobilePhone = if (personalInfoForm.phoneRequired.value) {
                                // The same number is sent as the mobile phone only when a phone is
                                // required; the home phone always gets it.
                                personalInfoForm.phone.value
                            } else {
                                null
                            },
                            address1 = addressForm.line1.value,
                            address2 = addressForm.line2.value.ifBlank { null },
                            address3 = addressForm.line3.value.takeIf {
                                // Only sent when addressForm.notUsCountry holds and the line has
                                // text; otherwise null.
                                addressForm.notUsCountry && it.isNotBlank()
                            },
                            city = addressForm.city.value,
                            subdivision = addressForm.subdivision.value?.code.takeIf {
                                // takeIf returns its receiver or null, so a missing subdivision
                                // selection or a failed check both yield null; the county below
                                // works the same way.
                                addressForm.hasSubdivisions && hasText(it)
                            },
                            county = addressForm.county.value?.code.takeIf {
                                addressForm.hasCounties && hasText(it)
                            },
                            country = personalInfoForm.countries.value.code,
                            postalCode = addressForm.postalCode.value.takeIf {
                                // The postal code is omitted when the form says it is not
                                // required, even if one was typed.
                                addressForm.postalCodeRequired && it.isNotBlank()
                            },
                            privacyPreferenceSettings = buildPreferences()
                        )
                    )
                }.onSuccess {
                    events.emit(Effect.Completed(email))
                }.onFailure {
                    when (it) {
                        is LoyaltyAccountExistsException -> {
                            // A full match gets an informational message with a log-in action; any
                            // other existing-account match gets a mismatch message with a call
                            // action.
                            if (it.isFullMatch) {
                                events.emit(
                                    Effect.EnrollmentError(
                                        title = DisplayText.none,
                                        message = DisplayText.resource(RouteRegistry.errorAccountAlreadyExists),
                                        recovery = ButtonConfig(
                                            label = DisplayText.resource(RouteRegistry.errorTryLogin),
                                            action = { emitEvent(Effect.Navigate(LocationFix)) }
                                        ),
                                        severity = Effect.EnrollmentError.Severity.Info
                                    )
                                )
                            } else {
                                events.emit(
                                    Effect.EnrollmentError(
                                        title = DisplayText.none,
                                        message = DisplayText.resourceWithLinks(RouteRegistry.errorEnrollmentMismatch),
                                        recovery = ButtonConfig(
                                            label = DisplayText.resource(RouteRegistry.errorContactReservations),
                                            action = { emitEvent(Effect.Call("15555550100")) }
                                        ),
                                        severity = Effect.EnrollmentError.Severity.Info
                                    )
                                )
                            }
                        }
                        is EmailUnavailableException -> {
                            events.emit(
                                Effect.EnrollmentError(
                                    title = DisplayText.none,
                                    message = DisplayText.resourceWithLinks(RouteRegistry.errorEmailUnavailable),
                                    recovery = ButtonConfig(
                                        label = DisplayText.resource(RouteRegistry.errorSignIn),
                                        action = { emitEvent(Effect.Navigate(LocationFix)) }
                                    ),
                                    severity = Effect.EnrollmentError.Severity.Error
                                )
                            )
                            // Besides the effect, the email field is given an error so the screen
                            // flags it directly.
                            formState.email.setErrors(listOf(DisplayText.resource(RouteRegistry.errorPageTitle)))
                        }
                        is ServiceException.Business -> {
                            // Business failures only set per-field input errors on the shared
                            // form; no effect is emitted.
                            formState.applyInputErrors(it.errors.inputErrors)
                        }
                        else -> emitEvent(
                            Effect.UnexpectedError(
                                title = DisplayText.resource(PropertyKeys.unexpectedErrorTitle),
                                message = DisplayText.resource(PropertyKeys.unexpectedErrorMessage)
                            )
                        )
                    }
                }
                // Runs after onSuccess or onFailure has finished, so the working flag clears on
                // every outcome, and only once the suspending emit has been taken by current
                // collectors.
                with(stateFlow) {
                    while (true) {
                        val state = value
                        val new = state.copy(workingState = WorkingState(isWorking = false))
                        if (compareAndSet(state, new)) {
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty country code yields no screens at all.
     */
    private fun createScreens(): List<SignUpScreen> {
        val selected = formState.countries.value
        val code = selected.code
        if (code == "") {
            return emptyList()
        }
        // Null when the group is absent from countryConfigs, and the forms then keep whatever
        // preferences they already had.
        val config = countryConfigs[selected.privacyPreferencesConfig.group]
        return when (code) {
            "US" -> {
                // US flow: three screens, with the SMS screen added as third only when a phone is
                // required, for example member info, mailing address, SMS and privacy when
                // required.
                buildList {
                    add(MemberInfoScreen(personalInfoForm))
                    add(MailingAddressScreen(addressForm))

                    if (formState.phoneRequired.value) {
                        config?.let {
                            // updatePreferences runs as a side effect of deriving the list, so it
                            // repeats on every recomputation.
                            consentForm.updatePreferences(it)
                        }
                        add(SmsPreferencesScreen(consentForm))
                    }
                    config?.let {
                        promoConsentForm.updatePreferences(it)
                    }
                    add(PrivacyPreferencesScreen(promoConsentForm))
                }
            }
            else -> {
                // Every other country always gets exactly three screens and never the SMS screen.
                listOf(
                    MemberInfoScreen(personalInfoForm),
                    MailingAddressScreen(addressForm),
                    run {
                        config?.let {
                            promoConsentForm.updatePreferences(it)
                        }
                        PrivacyPreferencesScreen(promoConsentForm)
                    }
                )
            }
        }
    }

    /**
     * Launches a separate coroutine so it can be called from plain lambdas such as recovery button
     * actions; unlike events.emit it does not wait for delivery.
     */
    private fun emitEvent(effect: Effect) = screenModelScope.launch { events.emit(effect) }

}
