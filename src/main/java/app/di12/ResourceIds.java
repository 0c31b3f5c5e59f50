package app.di12;

import com.drabenix.android.R;

public final class ResourceIds
{
	public static final int alpha = R.string.alpha;
	public static final int beta = R.string.beta;
	public static final int clientFileNotFoundText = R.string.clientFileNotFoundText;
	public static final int delta = R.string.delta;
	public static final int epsilon = R.string.epsilon;
	public static final int eta = R.string.eta;
	public static final int gamma = R.string.gamma;
	public static final int iota = R.string.iota;
	public static final int kappa = R.string.kappa;
	public static final int removingText = R.string.removingText;
	public static final int savingText = R.string.savingText;
	public static final int theta = R.string.theta;
	public static final int zeta = R.string.zeta;
}
