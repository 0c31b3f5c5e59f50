package app.reservation.find;

import com.drabenix.android.R;

public final class TokenIds
{
	public static final int tokenC = R.string.tokenC;
	public static final int tokenD = R.string.tokenD;
	public static final int tokenE = R.string.tokenE;
	public static final int tokenF = R.string.tokenF;
	public static final int tokenG = R.string.tokenG;
	public static final int tokenH = R.string.tokenH;
	public static final int tokenI = R.string.tokenI;
	public static final int tokenJ = R.string.tokenJ;
}
