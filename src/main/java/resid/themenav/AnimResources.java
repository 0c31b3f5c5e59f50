package resid.themenav;

import com.drabenix.android.R;

public final class AnimResources
{
	public static final int customTabTransition = R.anim.customTabTransition;
}
