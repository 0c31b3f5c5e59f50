package nc;

import com.drabenix.android.R;

public final class GuestInfoStrings
{
	public static final int dialogConfirm = R.string.dialogConfirm;
	public static final int dialogMessage = R.string.dialogMessage;
	public static final int dialogTitle = R.string.dialogTitle;
	public static final int sectionTitle = R.string.sectionTitle;
	public static final int signInButton = R.string.signInButton;
	public static final int signInMessage = R.string.signInMessage;
	public static final int signInTitle = R.string.signInTitle;
	public static final int switchLabel = R.string.switchLabel;
}
