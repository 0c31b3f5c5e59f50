package rewardsresources;

import dev.icerock.moko.resources.StringResource;

import com.drabenix.android.R;

public final class RewardsStrings
{
	public static final StringResource buyPoints = new StringResource(R.string.buyPoints);
	public static final StringResource guestDisclaimer = new StringResource(R.string.guestDisclaimer);
	public static final StringResource guestSubtitle = new StringResource(R.string.guestSubtitle);
	public static final StringResource guestTitle = new StringResource(R.string.guestTitle);
	public static final StringResource joinNow = new StringResource(R.string.joinNow);
	public static final StringResource manageProfile = new StringResource(R.string.manageProfile);
	public static final StringResource manageProfileDescription = new StringResource(R.string.manageProfileDescription);
	public static final StringResource popularMemberBenefits = new StringResource(R.string.popularMemberBenefits);
	public static final StringResource signIn = new StringResource(R.string.signIn);
	public static final StringResource viewMembershipBenefits = new StringResource(R.string.viewMembershipBenefits);
}
