package plurals;

import dev.icerock.moko.resources.PluralsResource;

import com.drabenix.android.R;

public final class Plurals
{
	public static final PluralsResource nights = new PluralsResource(R.plurals.nights);
	public static final PluralsResource points = new PluralsResource(R.plurals.points);
}
