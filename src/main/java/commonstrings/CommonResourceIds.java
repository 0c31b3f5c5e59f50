package commonstrings;

import com.drabenix.android.R;
import dev.icerock.moko.resources.StringResource;

public final class CommonResourceIds
{
	public static final CommonResourceIds instance = new CommonResourceIds();
	public StringResource tertiaryButtonLabel() { return new StringResource(R.string.tertiaryButtonLabel); }
}
