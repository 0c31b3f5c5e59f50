package commonres;

import com.drabenix.android.R;

public final class CommonStrings
{
	public static final int errorLabel = R.string.errorLabel;
	public static final int tertiaryButtonLabel = R.string.tertiaryButtonLabel;
}
