package reservation.modify.resources;

import dev.icerock.moko.resources.StringResource;

import com.drabenix.android.R;

public final class ModifyReservationStrings
{
	public static final StringResource confirmation = new StringResource(R.string.confirmation);
	public static final StringResource title = new StringResource(R.string.title);
}
