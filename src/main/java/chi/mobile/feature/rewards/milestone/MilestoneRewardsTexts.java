package chi.mobile.feature.rewards.milestone;

import dev.icerock.moko.resources.PluralsResource;
import dev.icerock.moko.resources.StringResource;

import com.drabenix.android.R;

public final class MilestoneRewardsTexts
{
	public static final StringResource claimButtonLabel = new StringResource(R.string.milestoneClaimButtonLabel);
	public static final PluralsResource claimableMilestones = new PluralsResource(R.plurals.claimableMilestones);
	public static final StringResource couponRewardTitle = new StringResource(R.string.couponRewardTitle);
	public static final StringResource giftCardRewardTitle = new StringResource(R.string.giftCardRewardTitle);
	public static final StringResource headerTitle = new StringResource(R.string.milestoneHeaderTitle);
	public static final StringResource infoButtonLabel = new StringResource(R.string.milestoneInfoButtonLabel);
	public static final StringResource infoSheetText = new StringResource(R.string.milestoneInfoSheetText);
	public static final StringResource pointsRewardTitle = new StringResource(R.string.pointsRewardTitle);
}
