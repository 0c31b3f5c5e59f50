package featurestrings;

import com.drabenix.android.R;
import dev.icerock.moko.resources.StringResource;

public final class IconResourceIds
{
	public static final IconResourceIds instance = new IconResourceIds();
	public StringResource primaryButtonLabel() { return new StringResource(R.string.primaryButtonLabel); }
	public StringResource sectionBody() { return new StringResource(R.string.sectionBody); }
	public StringResource sectionSubtitle() { return new StringResource(R.string.sectionSubtitle); }
	public StringResource sectionTitle() { return new StringResource(R.string.sectionTitle); }
}
