package sharedres;

import com.drabenix.android.R;

public final class SharedPlurals
{
	public static final int guests = R.plurals.guests;
}
