package strings;

import dev.icerock.moko.resources.StringResource;

public final class IconResourceIds
{
	public static StringResource roomDetailsSectionText() { return new StringResource(R.string.room_details_section_text); }
	public static StringResource secondaryBookingButtonText() { return new StringResource(R.string.secondary_booking_button_text); }
}
