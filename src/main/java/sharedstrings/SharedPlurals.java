package sharedstrings;

import dev.icerock.moko.resources.PluralsResource;

import com.drabenix.android.R;

public final class SharedPlurals
{
	public static final PluralsResource nightsLabel = new PluralsResource(R.plurals.nightsLabel);
}
