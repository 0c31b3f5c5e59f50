package chi.mobile.feature.profile.base;

import com.drabenix.android.R;

/**
 * The string ids ProfileLabels wraps, one field per label of the same name.
 */
public final class DeliveryMethod
{
	public static final int personalInfoTitle = R.string.profile_personalInfoTitle;
	public static final int accountInformationTitle = R.string.accountInformationTitle;
	public static final int emailVerifiedText = R.string.emailVerifiedText;
	public static final int additionalFieldLabel = R.string.additionalFieldLabel;
	public static final int phoneVerifiedText = R.string.phoneVerifiedText;
	public static final int phoneUnverifiedText = R.string.phoneUnverifiedText;
	public static final int verifyPhoneTitle = R.string.verifyPhoneTitle;
	public static final int verifyPhoneMessage = R.string.verifyPhoneMessage;
	public static final int verifyPhoneNote = R.string.verifyPhoneNote;
	public static final int verifyPhoneButton = R.string.verifyPhoneButton;
	public static final int changePasswordButton = R.string.changePasswordButton;
	public static final int manageAccountTitle = R.string.manageAccountTitle;
	public static final int deleteAccountButton = R.string.deleteAccountButton;
	public static final int nameChangeHelp = R.string.nameChangeHelp;
	public static final int verifiedLabel = R.string.verifiedLabel;
	public static final int infoLabel = R.string.infoLabel;
	public static final int noteLabel = R.string.noteLabel;
	public static final int statusLabel = R.string.statusLabel;
	public static final int typeLabel = R.string.typeLabel;
	public static final int ageLabel = R.string.ageLabel;
	public static final int birthLabel = R.string.birthLabel;
	public static final int middleNameLabel = R.string.middleNameLabel;
	public static final int lastNameLabel = R.string.lastNameLabel;
	public static final int firstNameLabel = R.string.firstNameLabel;
	public static final int countryLabel = R.string.countryLabel;
	public static final int dobLabel = R.string.dobLabel;
	public static final int emailLabel = R.string.emailLabel;
	public static final int addressLabel = R.string.addressLabel;
	public static final int phoneLabel = R.string.phoneLabel;
	public static final int postcodeLabel = R.string.postcodeLabel;
	public static final int genderLabel = R.string.genderLabel;
	public static final int saveButton = R.string.saveButton;
	public static final int cancelButton = R.string.cancelButton;
	public static final int deleteLabel = R.string.deleteLabel;
	public static final int cityLabel = R.string.cityLabel;
	public static final int stateLabel = R.string.stateLabel;
	public static final int submitLabel = R.string.submitLabel;
	public static final int titleLabel = R.string.titleLabel;
	public static final int nameLabel = R.string.nameLabel;
	public static final int editLabel = R.string.editLabel;
	public static final int closeLabel = R.string.closeLabel;
	public static final int mobileLabel = R.string.mobileLabel;
	public static final int homeLabel = R.string.homeLabel;
	public static final int workLabel = R.string.workLabel;
	public static final int errorLabel = R.string.errorLabel;
}
