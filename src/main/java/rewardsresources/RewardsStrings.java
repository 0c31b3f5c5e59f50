package rewardsresources;

import com.drabenix.android.R;

public final class RewardsStrings
{
	public static final int buyPoints = R.string.buyPoints;
	public static final int guestDisclaimer = R.string.guestDisclaimer;
	public static final int guestSubtitle = R.string.guestSubtitle;
	public static final int guestTitle = R.string.guestTitle;
	public static final int joinNow = R.string.joinNow;
	public static final int manageProfile = R.string.manageProfile;
	public static final int manageProfileDescription = R.string.manageProfileDescription;
	public static final int popularMemberBenefits = R.string.popularMemberBenefits;
	public static final int signIn = R.string.signIn;
	public static final int viewMembershipBenefits = R.string.viewMembershipBenefits;
}
