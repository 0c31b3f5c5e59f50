package app.resid;

public final class PluralIds
{
	public static final int DAYS = R.plurals.DAYS;
	public static final int GUESTS = R.plurals.GUESTS;
	public static final int HOURS = R.plurals.HOURS;
	public static final int MINUTES = R.plurals.MINUTES;
	public static final int MONTHS = R.plurals.MONTHS;
	public static final int ROOMS = R.plurals.ROOMS;
	public static final int ROOMS_LABEL = R.plurals.ROOMS_LABEL;
	public static final int SECONDS = R.plurals.SECONDS;
	public static final int WEEKS = R.plurals.WEEKS;
	public static final int YEARS = R.plurals.YEARS;
	public static final int adults = R.plurals.adults;
	public static final int fee_guests = R.plurals.fee_guests;
	public static final int fee_nights = R.plurals.fee_nights;
	public static final int fee_rooms = R.plurals.fee_rooms;
	public static final int guestCapacity = R.plurals.guestCapacity;
	public static final int guests = R.plurals.guests;
	public static final int guestsSummary = R.plurals.guestsSummary;
	public static final int minors = R.plurals.minors;
	public static final int minutes = R.plurals.minutes;
	public static final int nightCount = R.plurals.nightCount;
	public static final int nights = R.plurals.nights;
	public static final int plural_guests = R.plurals.plural_guests;
	public static final int plural_hotel_details_rooms_left = R.plurals.plural_hotel_details_rooms_left;
	public static final int roomsLeft = R.plurals.roomsLeft;
	public static final int totalPricing = R.plurals.totalPricing;
}
