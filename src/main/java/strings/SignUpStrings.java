package strings;

public final class SignUpStrings
{
	public static final int backIcon = R.string.backIcon;
	public static final int cancelText = R.string.cancelText;
	public static final int choiceSwitch = R.string.choiceSwitch;
	public static final int closeIcon = R.string.closeIcon;
	public static final int defaultIcon = R.string.defaultIcon;
	public static final int errorIcon = R.string.errorIcon;
	public static final int guestText = R.string.guestText;
	public static final int helpIcon = R.string.helpIcon;
	public static final int iconButton = R.string.iconButton;
	public static final int infoText = R.string.infoText;
	public static final int linkText = R.string.linkText;
	public static final int loadingIcon = R.string.loadingIcon;
	public static final int nextText = R.string.nextText;
	public static final int phoneText = R.string.phoneText;
	public static final int previousText = R.string.previousText;
	public static final int secondaryText = R.string.secondaryText;
	public static final int smsIcon = R.string.smsIcon;
	public static final int smsLink = R.string.smsLink;
	public static final int submitText = R.string.submitText;
	public static final int warningIcon = R.string.warningIcon;
}
