package confirmationres;

import com.drabenix.android.R;

public final class ConfirmationStrings
{
	public static final int secondaryButtonLabel = R.string.secondaryButtonLabel;
}
