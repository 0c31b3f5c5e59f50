package assets;

import com.drabenix.android.R;

import dev.icerock.moko.resources.StringResource;

public final class DesignStrings
{
	public static final StringResource logoContentDescription = new StringResource(R.string.logoContentDescription);
}
