package chi.mobile.feature.rewards.milestone;

import dev.icerock.moko.resources.StringResource;

import com.drabenix.android.R;

public final class MilestoneRewardsTokens
{
	public static final StringResource CLAIM_ACTION = new StringResource(R.string.CLAIM_ACTION);
	public static final StringResource INITIAL_REWARD_PROGRESS = new StringResource(R.string.INITIAL_REWARD_PROGRESS);
	public static final StringResource INITIAL_REWARD_TITLE = new StringResource(R.string.INITIAL_REWARD_TITLE);
	public static final StringResource MILESTONE_PROGRESS = new StringResource(R.string.MILESTONE_PROGRESS);
	public static final StringResource MILESTONE_TITLE = new StringResource(R.string.MILESTONE_TITLE);
	public static final StringResource PRIMARY_BUTTON_LABEL = new StringResource(R.string.PRIMARY_BUTTON_LABEL);
	public static final StringResource SUMMARY_TITLE = new StringResource(R.string.SUMMARY_TITLE);
	public static final StringResource TERTIARY_BUTTON_LABEL = new StringResource(R.string.TERTIARY_BUTTON_LABEL);
}
