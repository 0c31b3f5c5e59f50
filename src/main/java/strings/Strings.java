package strings;

public final class Strings
{
	public static final int chatButtonText = R.string.chatButtonText;
	public static final int chatLinkText = R.string.chatLinkText;
	public static final int contactSupportText = R.string.contactSupportText;
	public static final int defaultAttributeTitle = R.string.defaultAttributeTitle;
	public static final int emailSectionText = R.string.emailSectionText;
	public static final int faqButtonText = R.string.faqButtonText;
	public static final int firstIconDescription = R.string.firstIconDescription;
	public static final int hiinAttributeTitle = R.string.hiinAttributeTitle;
	public static final int loadingMessage = R.string.loadingMessage;
	public static final int nextTierRequirement = R.string.nextTierRequirement;
	public static final int phoneLabel = R.string.phoneLabel;
	public static final int phoneSectionText = R.string.phoneSectionText;
	public static final int primaryAction = R.string.primaryAction;
	public static final int primaryLinkText = R.string.primaryLinkText;
	public static final int rewardsProgressTitle = R.string.rewardsProgressTitle;
	public static final int searchBarClickLabel = R.string.searchBarClickLabel;
	public static final int searchBarPlaceholder = R.string.searchBarPlaceholder;
	public static final int secondIconDescription = R.string.secondIconDescription;
	public static final int secondaryAction = R.string.secondaryAction;
	public static final int supportingTextFormat = R.string.supportingTextFormat;
	public static final int systemButtonText = R.string.systemButtonText;
	public static final int tertiaryButtonText = R.string.tertiaryButtonText;
	public static final int tierRequirement = R.string.tierRequirement;
	public static final int tierRequirementNone = R.string.tierRequirementNone;
	public static final int viewAll = R.string.viewAll;
	public static final int viewRooms = R.string.viewRooms;
}
