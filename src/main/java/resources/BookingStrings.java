package resources;

public final class BookingStrings
{
	public static final int confirmationNumberLabel = R.string.confirmationNumberLabel;
	public static final int updateProfile = R.string.updateProfile;
}
