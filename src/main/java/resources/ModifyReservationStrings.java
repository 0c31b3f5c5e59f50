package resources;

import dev.icerock.moko.resources.StringResource;

public final class ModifyReservationStrings
{
	public static final StringResource addRoom = new StringResource(R.string.addRoom);
	public static final StringResource cancellationPolicyTitle = new StringResource(R.string.cancellationPolicyTitle);
	public static final StringResource checkInLabel = new StringResource(R.string.checkInLabel);
	public static final StringResource checkOutLabel = new StringResource(R.string.checkOutLabel);
	public static final StringResource datesLabel = new StringResource(R.string.datesLabel);
	public static final StringResource datesTitle = new StringResource(R.string.datesTitle);
	public static final StringResource directPayAll = new StringResource(R.string.directPayAll);
	public static final StringResource directPayLabel = new StringResource(R.string.directPayLabel);
	public static final StringResource directPayRoomAndTax = new StringResource(R.string.directPayRoomAndTax);
	public static final StringResource edit = new StringResource(R.string.edit);
	public static final StringResource guaranteePolicyTitle = new StringResource(R.string.guaranteePolicyTitle);
	public static final StringResource guestInfoTitle = new StringResource(R.string.guestInfoTitle);
	public static final StringResource modifyReservation = new StringResource(R.string.modifyReservation);
	public static final StringResource paymentTitle = new StringResource(R.string.paymentTitle);
	public static final StringResource rateNoticeTitle = new StringResource(R.string.rateNoticeTitle);
	public static final StringResource screenTitle = new StringResource(R.string.screenTitle);
	public static final StringResource termsIntro = new StringResource(R.string.termsIntro);
	public static final StringResource termsOfUse = new StringResource(R.string.termsOfUse);
	public static final StringResource termsOutro = new StringResource(R.string.termsOutro);
	public static final StringResource termsTitle = new StringResource(R.string.termsTitle);
	public static final StringResource viewRateNotice = new StringResource(R.string.viewRateNotice);
}
