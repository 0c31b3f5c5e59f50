package chi.mobile.feature.reservation.details.past;

import com.drabenix.android.R;
import dev.icerock.moko.resources.StringResource;

public final class PastStayStrings
{
	public static final StringResource snackbarMessage = new StringResource(R.string.snackbarMessage);
	public static final StringResource title = new StringResource(R.string.title);
}
