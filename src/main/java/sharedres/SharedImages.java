package sharedres;

import com.drabenix.android.R;

public final class SharedImages
{
	public static final int award = R.drawable.award;
}
