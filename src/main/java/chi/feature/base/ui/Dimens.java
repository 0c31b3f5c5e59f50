package chi.feature.base.ui;

public final class Dimens
{
	public static final int minTouchTarget = R.dimen.minTouchTarget;
}
