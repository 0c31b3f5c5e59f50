package strings;

import dev.icerock.moko.resources.StringResource;

public final class CommonStrings
{
	public static final int closeLabel = R.string.closeLabel;
	public static final int errorTemplate = R.string.errorTemplate;
	public static final StringResource snackbarAction = new StringResource(R.string.snackbarAction);
}
