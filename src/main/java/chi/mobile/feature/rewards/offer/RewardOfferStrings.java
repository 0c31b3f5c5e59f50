package chi.mobile.feature.rewards.offer;

import com.drabenix.android.R;

public final class RewardOfferStrings
{
	public static final int adultsLabel = R.string.adults;
	public static final int childrenLabel = R.string.childrenLabel;
	public static final int datesLabel = R.string.datesLabel;
	public static final int ratePlanLabel = R.string.ratePlanLabel;
	public static final int roomsLabel = R.string.roomsLabel;
}
