package app.strings;

import dev.icerock.moko.resources.PluralsResource;

import com.drabenix.android.R;

public final class BasicStrings
{
	public static final PluralsResource diamond = new PluralsResource(R.plurals.diamond);
	public static final PluralsResource ring = new PluralsResource(R.plurals.ring);
}
