package common;

import dev.icerock.moko.resources.StringResource;

public final class CommonKeys
{
	public static final StringResource aboutButtonLabel = new StringResource(R.string.aboutButtonLabel);
}
