package chi.mobile.feature.rewards.offer;

import com.drabenix.android.R;

public final class RewardOfferPlurals
{
	public static final int quantityHint = R.plurals.quantityHint;
}
