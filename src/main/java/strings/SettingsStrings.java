package strings;

public final class SettingsStrings
{
	public static final int title = R.string.title;
	public static final int aboutYouTitle = R.string.aboutYouTitle;
	public static final int appFeedbackTitle = R.string.appFeedbackTitle;
	public static final int appInfoTitle = R.string.appInfoTitle;
	public static final int chargeTitle = R.string.chargeTitle;
	public static final int clearSearchTitle = R.string.clearSearchTitle;
	public static final int contactDetailsTitle = R.string.contactDetailsTitle;
	public static final int externalHelpTitle = R.string.externalHelpTitle;
	public static final int helpAndInfoTitle = R.string.helpAndInfoTitle;
	public static final int helpResourcesTitle = R.string.helpResourcesTitle;
	public static final int helpTopicsTitle = R.string.helpTopicsTitle;
	public static final int legalTitle = R.string.legalTitle;
	public static final int locationDetailsTitle = R.string.locationDetailsTitle;
	public static final int loyaltyProgramsTitle = R.string.loyaltyProgramsTitle;
	public static final int membershipAndRewardsTitle = R.string.membershipAndRewardsTitle;
	public static final int membershipDetailsTitle = R.string.membershipDetailsTitle;
	public static final int membershipDetailsValue = R.string.membershipDetailsValue;
	public static final int notificationCenterTitle = R.string.notifications_label;
	public static final int notificationsTitle = R.string.notificationsTitle;
	public static final int personalInfoTitle = R.string.personalInfoTitle;
	public static final int privacyPolicyTitle = R.string.privacyPolicyTitle;
	public static final int profileDetailsTitle = R.string.profileDetailsTitle;
	public static final int pushNotificationsTitle = R.string.pushNotificationsTitle;
	public static final int savedEntriesTitle = R.string.savedEntriesTitle;
	public static final int supportInfoTitle = R.string.supportInfoTitle;
	public static final int termsOfUseTitle = R.string.termsOfUseTitle;
	public static final int versionSettingsTitle = R.string.versionSettingsTitle;
}
