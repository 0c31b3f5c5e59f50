package chi.mobile.feature.rewards.milestone;

import com.drabenix.android.R;

public final class MilestoneRewardsTokens
{
	public static final int CLAIM_ACTION = R.string.CLAIM_ACTION;
	public static final int INITIAL_REWARD_PROGRESS = R.string.INITIAL_REWARD_PROGRESS;
	public static final int INITIAL_REWARD_TITLE = R.string.INITIAL_REWARD_TITLE;
	public static final int MILESTONE_PROGRESS = R.string.MILESTONE_PROGRESS;
	public static final int MILESTONE_TITLE = R.string.MILESTONE_TITLE;
	public static final int PRIMARY_BUTTON_LABEL = R.string.PRIMARY_BUTTON_LABEL;
	public static final int SUMMARY_TITLE = R.string.SUMMARY_TITLE;
	public static final int TERTIARY_BUTTON_LABEL = R.string.TERTIARY_BUTTON_LABEL;
}
