/*
 * Turns the guest profile stream into settings screen state: each profile emission becomes an
 * optional member summary plus an ordered list of settings sections. A null profile yields no
 * member summary and drops the profile-specific rows and sections, while the notifications, help
 * and legal sections always appear. Row values come from the profile itself, from configsService
 * lookups repeated on every emission, and from the firebase notification-center flag. Every row
 * opens its target through Action.OpenAppScreen, and the result is exposed as a StateFlow bound to
 * screenModelScope.
 */
package chi.mobile.feature.settings.base

import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.design.ChoiceIcons
import actions.Action
import app.model.AppFeedback
import app.model.AboutDrabeNix as AppInfo
import app.model.CreditCardInfo as Charge
import app.model.ClearSearch
import app.model.EmailPreferences as ContactDetails
import app.model.RateTheApp as ExternalHelp
import app.model.AboutBrands as HelpResources
import app.model.Faq as HelpTopics
import app.model.CompanyInfo as LocationDetails
import app.model.LoyaltyPrograms
import app.model.MemberCard as MembershipDetails
import app.model.PersonalInfo
import app.model.PrivacyKey as PrivacyPolicy
import app.model.CompanyDetailsAdapter as ProfileDetails
import app.model.PushNotifications
import app.model.ClearSearch as SavedEntries
import app.model.Support as SupportInfo
import app.model.TermsOfUse
import app.model.AppSettingsScreen as VersionSettings
import app.model.TextMessagePreferences as PhonePreferences
import app.firebase.Firebase as FirebaseManager
import names.formatName
import app.guestprofile.GuestProfileFlowService
import java.util.Locale
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import hotel.domain.LoyaltyTier
import decimal.orZero
import app.provider.ProviderLookupApi
import settings.SettingsCategory
import settings.SettingsItem
import settings.SettingsSectionModel
import strings.SettingsStrings
import ui.displaytext.DisplayText
import ui.displaytext.resourceText
import displaytext.stringText

/**
 * Keeps no mutable state of its own; all output is rebuilt from the three injected services each
 * time the profile flow emits.
 */
class SettingsViewModel(
    private val guestProfileService: GuestProfileFlowService,
    private val configsService: ProviderLookupApi,
    private val firebase: FirebaseManager
) : SettingsScreenModel {
    /**
     * Because map runs once per emission, any profile update rebuilds both the member summary and
     * every section from scratch. WhileSubscribed(5000) keeps the upstream collection running for
     * five seconds after the last collector leaves, so a short gap in subscribers does not restart
     * it. Collectors see the default SettingsScreenState() until the first profile arrives.
     */
    override val state: StateFlow<SettingsScreenState> =
        guestProfileService.profileFlow().map { profile ->
            val memberInfo =
                profile?.let {
                    // Built only for a non-null profile. Missing elite level data counts as full
                    // progress: if eliteLevel, nextLevelInfo or progressPercentage is null,
                    // nextEliteLevelProgress becomes 100. rewardsConfiguration is read from
                    // configsService.getConfigs() on every emission.
                    MemberInfo(
                        memberNumber = it.matchedLoyaltyAccount.loyaltyAccountNumber,
                        firstName = it.firstName.formatName(),
                        lastName = it.lastName.formatName(),
                        points = it.matchedLoyaltyAccount.accountBalance.orZero().toInt(),
                        yearToDateEliteNights = it.yearToDateEliteNights,
                        yearToDateElitePoints = it.yearToDateElitePoints,
                        eliteLevel = LoyaltyTier.fromCode(it.eliteLevel?.currentLevel),
                        nextEliteLevelProgress = it.eliteLevel?.nextLevelInfo?.progressPercentage ?: 100,
                        pointsForfeitureDate = it.pointsForfeitureDate,
                        rewardsConfiguration = configsService.getConfigs().rewards
                    )
                }
            // Section order here is display order. With a null profile there are three sections:
            // NOTIFICATIONS, HELP_AND_INFO and LEGAL. With a profile, ABOUT_YOU and
            // MEMBERSHIP_AND_REWARDS sit between the first and the help section, for five in
            // total.
            val sections =
                buildList {
                    add(
                        SettingsSectionModel(
                            id = SettingsCategory.NOTIFICATIONS,
                            heading = resourceText(SettingsStrings.notificationsTitle),
                            items = buildList {
                                // Without a profile, the notifications section holds only the
                                // clear-search row.
                                if (profile != null) {
                                    // The spacer is added first so it sits above the version
                                    // settings row. It is present only while the firebase
                                    // notification center is active.
                                    if (firebase.isNotificationCenterActive()) add(SettingsItem.SettingsSpacer)
                                    add(SettingsItem.Standard(ChoiceIcons.versionSettings, resourceText(SettingsStrings.versionSettingsTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(VersionSettings)))
                                    // Shown only when the address country code is exactly "US" and
                                    // a mobile phone exists. A null address hides it.
                                    if (profile.address?.country == "US" && profile.mobilePhones.isNotEmpty()) add(SettingsItem.Standard(ChoiceIcons.personalInfo, resourceText(SettingsStrings.personalInfoTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(PhonePreferences)))
                                    add(SettingsItem.Standard(ChoiceIcons.pushNotifications, resourceText(SettingsStrings.pushNotificationsTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(PushNotifications)))
                                }
                                // Added whether or not a profile exists, and always last in its
                                // section. Example: an active notification center, country "US"
                                // and one mobile phone give five items: spacer, version settings,
                                // personal info, push notifications, clear search.
                                add(SettingsItem.Standard(ChoiceIcons.clearSearch, resourceText(SettingsStrings.clearSearchTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(ClearSearch)))
                            }
                        )
                    )
                    // ABOUT_YOU and MEMBERSHIP_AND_REWARDS both read profile fields, so they are
                    // built only inside this null check.
                    if (profile != null) {
                        // The charge row shows the type of the first card flagged preferredCard,
                        // lowercased with Locale.ROOT so the text does not vary with the device
                        // language; with no preferred card the value passed is null. The
                        // saved-entries title is formatted with the number of favorite hotels, so
                        // three favorites pass 3 to the string resource.
                        add(
                            SettingsSectionModel(
                                id = SettingsCategory.ABOUT_YOU,
                                heading = resourceText(SettingsStrings.aboutYouTitle),
                                items = listOf(
                                    SettingsItem.Standard(ChoiceIcons.charge, resourceText(SettingsStrings.chargeTitle), stringText(profile.paymentCards.firstOrNull { c -> c.preferredCard }?.cardType?.lowercase(Locale.ROOT)), ChoiceIcons.chevronRight, Action.OpenAppScreen(Charge)),
                                    SettingsItem.Standard(ChoiceIcons.contactDetails, resourceText(SettingsStrings.contactDetailsTitle), stringText(profile.email), ChoiceIcons.chevronRight, Action.OpenAppScreen(ContactDetails)),
                                    SettingsItem.Standard(ChoiceIcons.profileDetails, resourceText(SettingsStrings.profileDetailsTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(ProfileDetails)),
                                    SettingsItem.Standard(ChoiceIcons.savedEntries, resourceText(SettingsStrings.savedEntriesTitle, profile.favoriteHotels.size), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(SavedEntries)),
                                    SettingsItem.Standard(ChoiceIcons.location, resourceText(SettingsStrings.locationDetailsTitle), stringText(profile.companyInformation?.companyName), ChoiceIcons.chevronRight, Action.OpenAppScreen(LocationDetails))
                                )
                            )
                        )
                        // The program name comes from the first summary whose id equals the
                        // profile's loyaltyProgramId. When none matches, stringText receives null.
                        val loyaltyProgram = stringText(configsService.getLoyaltyProgramSummaries().firstOrNull { p -> p.id == profile.loyaltyProgramId }?.name)
                        // The membership details row shows a formatted value only when
                        // choicePrivilegeAccountNumber is non-null. Otherwise it falls back to
                        // DisplayText.factory.none.
                        add(
                            SettingsSectionModel(
                                id = SettingsCategory.MEMBERSHIP_AND_REWARDS,
                                heading = resourceText(SettingsStrings.membershipAndRewardsTitle),
                                items = listOf(
                                    SettingsItem.Standard(ChoiceIcons.logo, resourceText(SettingsStrings.loyaltyProgramsTitle), loyaltyProgram, ChoiceIcons.chevronRight, Action.OpenAppScreen(LoyaltyPrograms)),
                                    SettingsItem.Standard(ChoiceIcons.membershipDetails, resourceText(SettingsStrings.membershipDetailsTitle), profile.choicePrivilegeAccountNumber?.let { detail -> resourceText(SettingsStrings.membershipDetailsValue, detail) } ?: DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(MembershipDetails))
                                )
                            )
                        )
                    }
                    // Help rows do not depend on the profile. In this section only the
                    // ExternalHelp row uses the externalLink trailing icon instead of a chevron.
                    add(
                        SettingsSectionModel(
                            id = SettingsCategory.HELP_AND_INFO,
                            heading = resourceText(SettingsStrings.helpAndInfoTitle),
                            items = listOf(
                                SettingsItem.Standard(ChoiceIcons.logo, resourceText(SettingsStrings.appFeedbackTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(AppFeedback)),
                                SettingsItem.Standard(ChoiceIcons.logo, resourceText(SettingsStrings.supportInfoTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(SupportInfo)),
                                SettingsItem.Standard(ChoiceIcons.helpTopics, resourceText(SettingsStrings.helpTopicsTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(HelpTopics)),
                                SettingsItem.Standard(ChoiceIcons.appInfo, resourceText(SettingsStrings.appInfoTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(AppInfo)),
                                SettingsItem.Standard(ChoiceIcons.helpResources, resourceText(SettingsStrings.helpResourcesTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(HelpResources)),
                                SettingsItem.Standard(ChoiceIcons.externalHelp, resourceText(SettingsStrings.externalHelpTitle), DisplayText.factory.none, ChoiceIcons.externalLink, Action.OpenAppScreen(ExternalHelp))
                            )
                        )
                    )
                    // LEGAL is appended last whether or not a profile is present.
                    add(
                        SettingsSectionModel(
                            id = SettingsCategory.LEGAL,
                            heading = resourceText(SettingsStrings.legalTitle),
                            items = listOf(
                                SettingsItem.Standard(ChoiceIcons.termsOfUse, resourceText(SettingsStrings.termsOfUseTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(TermsOfUse)),
                                SettingsItem.Standard(ChoiceIcons.privacyPolicy, resourceText(SettingsStrings.privacyPolicyTitle), DisplayText.factory.none, ChoiceIcons.chevronRight, Action.OpenAppScreen(PrivacyPolicy))
                            )
                        )
                    )
                }

            // memberInfo and sections are packed together, so a collector always sees a summary
            // and a section list built from the same profile emission.
            SettingsScreenState(memberInfo, sections)
        }.stateIn(screenModelScope, SharingStarted.WhileSubscribed(5000), SettingsScreenState())
}
