package chi.mobile.feature.settings.base

import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.design.AppIcons
import app.model.AppFeedback
import destinations.AppInfo
import destinations.Charge
import app.model.ClearSearch
import destinations.ContactDetails
import destinations.ExternalHelp
import destinations.HelpResources
import destinations.HelpTopics
import destinations.LocationDetails
import app.model.LoyaltyPrograms
import destinations.MembershipDetails
import app.model.PersonalInfo
import destinations.PrivacyPolicy
import destinations.ProfileDetails
import app.model.PushNotifications
import destinations.SavedEntries
import destinations.SupportInfo
import destinations.TermsOfUse
import destinations.VersionSettings
import firebase.FirebaseManager
import format.toDisplayString
import app.guestprofile.GuestProfileFlowService
import icons.CommonIcons
import java.util.Locale
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import hotel.domain.LoyaltyTier
import navigation.ItemAction
import numbers.orZero
import app.provider.ProviderLookupApi
import settings.SettingsCategory
import settings.SettingsItem
import settings.SettingsSectionModel
import strings.SettingsStrings
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText

/**
 * Turns the guest profile stream into the settings screen state. Each row's visibility depends on
 * whether a profile exists and on its fields.
 */
class SettingsViewModel(
    private val guestProfileService: GuestProfileFlowService,
    private val configsService: ProviderLookupApi,
    private val firebase: FirebaseManager
) : SettingsScreenModel {
    /**
     * Upstream collection stops 5 seconds after the last subscriber leaves, so a quick resubscribe
     * such as a rotation keeps the same upstream. Until the first profile arrives, collectors see
     * the default SettingsScreenState().
     */
    override val state: StateFlow<SettingsScreenState> =
        guestProfileService.profileFlow().map { profile ->
            val memberInfo =
                profile?.let {
                    // Built only when a profile exists. Null points become 0 before toInt(). A
                    // missing eliteLevel or nextLevelInfo makes nextTierStayProgress fall back to
                    // 100. The rewards config is read again on every profile emission.
                    MemberInfo(
                        memberNumber = it.loyaltyAccount.accountNumber,
                        firstName = it.firstName.toDisplayString(),
                        lastName = it.lastName.toDisplayString(),
                        points = it.loyaltyAccount.points.orZero().toInt(),
                        yearToDateEliteNights = it.yearToDateEliteNights,
                        yearToDateElitePoints = it.yearToDateElitePoints,
                        eliteLevel = LoyaltyTier.parser.parse(it.loyaltyAccount.tier),
                        nextEliteLevelProgress = it.eliteLevel?.nextLevelInfo?.nights ?: 100,
                        pointsForfeitureDate = it.pointsForfeitureDate,
                        rewardsConfiguration = configsService.getConfigs().rewards
                    )
                }
            // Sections are added in order: notifications, about you, membership and rewards, help
            // and info, legal.
            val sections =
                buildList {
                    add(
                        SettingsSectionModel(
                            id = SettingsCategory.NOTIFICATIONS,
                            heading = resourceText(SettingsStrings.notificationsTitle()),
                            items = buildList {
                                // With no profile, this section holds only the clear-search item.
                                if (profile != null) {
                                    // The spacer needs both a profile and an enabled
                                    // FirebaseManager, and it is always added first.
                                    if (firebase.isEnabled()) add(SettingsItem.SettingsSpacer)
                                    if (profile.versions.isNotEmpty()) add(SettingsItem.SettingsStandardItem(AppIcons.versionSettings(), resourceText(SettingsStrings.versionSettingsTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(VersionSettings)))
                                    // Shown only when the address country code is exactly "US" and
                                    // regional options exist. A null address hides it.
                                    if (profile.address?.countryCode == "US" && profile.regionalOptions.isNotEmpty()) add(SettingsItem.SettingsStandardItem(AppIcons.personalInfo(), resourceText(SettingsStrings.personalInfoTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(PersonalInfo)))
                                    add(SettingsItem.SettingsStandardItem(AppIcons.pushNotifications(), resourceText(SettingsStrings.pushNotificationsTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(PushNotifications)))
                                }
                                // Added outside the profile check, so the notifications section is
                                // never empty.
                                add(SettingsItem.SettingsStandardItem(AppIcons.clearSearch(), resourceText(SettingsStrings.clearSearchTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(ClearSearch)))
                            }
                        )
                    )
                    // The about-you and membership sections exist only for a signed-in profile, so
                    // a signed-out list has three sections instead of five.
                    if (profile != null) {
                        // The charge preference is lowercased with Locale.ROOT, so the result does
                        // not depend on the device locale. The contact value is the first primary
                        // contact, if any. The saved-entries count is passed as an argument to the
                        // title string.
                        add(
                            SettingsSectionModel(
                                id = SettingsCategory.ABOUT_YOU,
                                heading = resourceText(SettingsStrings.aboutYouTitle()),
                                items = listOf(
                                    SettingsItem.SettingsStandardItem(AppIcons.charge(), resourceText(SettingsStrings.chargeTitle()), stringText(profile.chargePreference?.lowercase(Locale.ROOT)), AppIcons.chevronRight(), ItemAction.Navigate(Charge)),
                                    SettingsItem.SettingsStandardItem(AppIcons.contactDetails(), resourceText(SettingsStrings.contactDetailsTitle()), stringText(profile.contacts.firstOrNull { c -> c.isPrimary }?.value), AppIcons.chevronRight(), ItemAction.Navigate(ContactDetails)),
                                    SettingsItem.SettingsStandardItem(AppIcons.profileDetails(), resourceText(SettingsStrings.profileDetailsTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(ProfileDetails)),
                                    SettingsItem.SettingsStandardItem(AppIcons.savedEntries(), resourceText(SettingsStrings.savedEntriesTitle(), profile.savedEntries.size), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(SavedEntries)),
                                    SettingsItem.SettingsStandardItem(AppIcons.location(), resourceText(SettingsStrings.locationDetailsTitle()), stringText(profile.location?.name), AppIcons.chevronRight(), ItemAction.Navigate(LocationDetails))
                                )
                            )
                        )
                        // Matches a program whose index equals the profile's loyaltyProgramId.
                        // With no match, null is passed to stringText.
                        val loyaltyProgram = stringText(configsService.getLoyaltyPrograms().firstOrNull { p -> p.index == profile.loyaltyProgramId }?.address)
                        add(
                            SettingsSectionModel(
                                id = SettingsCategory.MEMBERSHIP_AND_REWARDS,
                                heading = resourceText(SettingsStrings.membershipAndRewardsTitle()),
                                items = listOf(
                                    SettingsItem.SettingsStandardItem(CommonIcons.logo(), resourceText(SettingsStrings.loyaltyProgramsTitle()), loyaltyProgram, AppIcons.chevronRight(), ItemAction.Navigate(LoyaltyPrograms)),
                                    SettingsItem.SettingsStandardItem(AppIcons.membershipDetails(), resourceText(SettingsStrings.membershipDetailsTitle()), profile.membershipDetail?.let { detail -> resourceText(SettingsStrings.membershipDetailsValue(), detail) } ?: DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(MembershipDetails))
                                )
                            )
                        )
                    }
                    add(
                        SettingsSectionModel(
                            id = SettingsCategory.HELP_AND_INFO,
                            heading = resourceText(SettingsStrings.helpAndInfoTitle()),
                            items = listOf(
                                SettingsItem.SettingsStandardItem(CommonIcons.logo(), resourceText(SettingsStrings.appFeedbackTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(AppFeedback)),
                                SettingsItem.SettingsStandardItem(CommonIcons.logo(), resourceText(SettingsStrings.supportInfoTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(SupportInfo)),
                                SettingsItem.SettingsStandardItem(AppIcons.helpTopics(), resourceText(SettingsStrings.helpTopicsTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(HelpTopics)),
                                SettingsItem.SettingsStandardItem(AppIcons.appInfo(), resourceText(SettingsStrings.appInfoTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(AppInfo)),
                                SettingsItem.SettingsStandardItem(AppIcons.helpResources(), resourceText(SettingsStrings.helpResourcesTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(HelpResources)),
                                SettingsItem.SettingsStandardItem(AppIcons.externalHelp(), resourceText(SettingsStrings.externalHelpTitle()), DisplayText.factory.none, AppIcons.externalLink(), ItemAction.Navigate(ExternalHelp))
                            )
                        )
                    )
                    add(
                        SettingsSectionModel(
                            id = SettingsCategory.LEGAL,
                            heading = resourceText(SettingsStrings.legalTitle()),
                            items = listOf(
                                SettingsItem.SettingsStandardItem(AppIcons.termsOfUse(), resourceText(SettingsStrings.termsOfUseTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(TermsOfUse)),
                                SettingsItem.SettingsStandardItem(AppIcons.privacyPolicy(), resourceText(SettingsStrings.privacyPolicyTitle()), DisplayText.factory.none, AppIcons.chevronRight(), ItemAction.Navigate(PrivacyPolicy))
                            )
                        )
                    )
                }

            // memberInfo is null when the profile is null. Both memberInfo and the sections are
            // rebuilt from scratch on each profile emission.
            SettingsScreenState(memberInfo, sections)
        }.stateIn(screenModelScope, SharingStarted.WhileSubscribed(5000), SettingsScreenState())
}
