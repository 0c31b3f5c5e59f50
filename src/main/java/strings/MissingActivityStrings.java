package strings;

import dev.icerock.moko.resources.StringResource;

public final class MissingActivityStrings
{
	public static final StringResource footerMessage = new StringResource(R.string.footerMessage);
	public static final StringResource footerTitle = new StringResource(R.string.footerTitle);
	public static final StringResource formTitle = new StringResource(R.string.formTitle);
	public static final StringResource submit = new StringResource(R.string.submit);
}
