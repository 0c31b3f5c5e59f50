package app.keys;

import com.drabenix.android.R;

public final class CommonStrings
{
	public static final int addEditReviewPageCancelButtonText = R.string.addEditReviewPageCancelButtonText;
	public static final int distance = R.string.distance;
	public static final int errorTitle = R.string.errorTitle;
	public static final int iconDescription = R.string.iconDescription;
	public static final int milestoneRewardsDialogConfirmButton = R.string.milestoneRewardsDialogConfirmButton;
	public static final int validationError = R.string.validationError;
}
