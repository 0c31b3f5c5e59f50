package res;

public final class StringArrays
{
	public static final int feedback_topics = R.array.feedback_topics;
}
