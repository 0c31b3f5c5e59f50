package rewards;

import dev.icerock.moko.resources.StringResource;

import com.drabenix.android.R;

public final class RewardsStrings
{
	public static final StringResource caption = new StringResource(R.string.caption);
	public static final StringResource subtitle = new StringResource(R.string.subtitle);
	public static final StringResource title = new StringResource(R.string.title);
}
