package resources;

public final class CheckInStrings
{
	public static final int arrivalHeadline = R.string.arrivalHeadline;
	public static final int arrivalStepTitle = R.string.arrivalStepTitle;
	public static final int billingStepTitle = R.string.billingStepTitle;
	public static final int checkInButton = R.string.checkInButton;
	public static final int arrivalTimeRequired = R.string.arrivalTimeRequired;
	public static final int continueButton = R.string.continueButton;
}
