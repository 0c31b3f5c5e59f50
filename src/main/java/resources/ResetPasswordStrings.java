package resources;

public final class ResetPasswordStrings
{
	public static final int submittingPassword = R.string.submittingPassword;
}
