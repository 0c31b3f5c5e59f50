package chi.mobile.feature.rewards.milestone;

import com.drabenix.android.R;

public final class MilestoneRewardsStrings
{
	public static final int claimRewardButton = R.string.claimRewardButton;
	public static final int claimableRewardExpiration = R.string.claimableRewardExpiration;
	public static final int claimableRewardTitle = R.string.claimableRewardTitle;
	public static final int earnedRewardDescription = R.string.earnedRewardDescription;
	public static final int earnedRewardExpiration = R.string.earnedRewardExpiration;
	public static final int earnedRewardTitle = R.string.earnedRewardTitle;
	public static final int learnMoreButton = R.string.learnMoreButton;
	public static final int nextMilestoneRequirement = R.string.nextMilestoneRequirement;
	public static final int nextMilestoneTitle = R.string.nextMilestoneTitle;
	public static final int rewardOptionsTitle = R.string.rewardOptionsTitle;
	public static final int selectedRewardExpiration = R.string.selectedRewardExpiration;
	public static final int summaryButton = R.string.summaryButton;
	public static final int summaryTitle = R.string.summaryTitle;
	public static final int trackRewardsButton = R.string.trackRewardsButton;
	public static final int viewCouponButton = R.string.viewCouponButton;
	public static final int viewRewardsButton = R.string.viewRewardsButton;
}
