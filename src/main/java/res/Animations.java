package res;

public final class Animations
{
	public static final int favorite_toggle = R.anim.favorite_toggle;
}
