package chi.mobile.feature.rewards.milestone;

import dev.icerock.moko.resources.StringResource;

import com.drabenix.android.R;

public final class MilestoneRewardsStrings
{
	public static final StringResource claimRewardButton = new StringResource(R.string.claimRewardButton);
	public static final StringResource claimableRewardExpiration = new StringResource(R.string.claimableRewardExpiration);
	public static final StringResource claimableRewardTitle = new StringResource(R.string.claimableRewardTitle);
	public static final StringResource earnedRewardDescription = new StringResource(R.string.earnedRewardDescription);
	public static final StringResource earnedRewardExpiration = new StringResource(R.string.earnedRewardExpiration);
	public static final StringResource earnedRewardTitle = new StringResource(R.string.earnedRewardTitle);
	public static final StringResource learnMoreButton = new StringResource(R.string.learnMoreButton);
	public static final StringResource nextMilestoneRequirement = new StringResource(R.string.nextMilestoneRequirement);
	public static final StringResource nextMilestoneTitle = new StringResource(R.string.nextMilestoneTitle);
	public static final StringResource rewardOptionsTitle = new StringResource(R.string.rewardOptionsTitle);
	public static final StringResource selectedRewardExpiration = new StringResource(R.string.selectedRewardExpiration);
	public static final StringResource summaryButton = new StringResource(R.string.summaryButton);
	public static final StringResource summaryTitle = new StringResource(R.string.summaryTitle);
	public static final StringResource trackRewardsButton = new StringResource(R.string.trackRewardsButton);
	public static final StringResource viewCouponButton = new StringResource(R.string.viewCouponButton);
	public static final StringResource viewRewardsButton = new StringResource(R.string.viewRewardsButton);
}
