package app.reservation.details;

public final class ReservationAlertIcons
{
	public static final int confirmation = R.drawable.confirmation;
	public static final int pointsRefund = R.drawable.pointsRefund;
}
