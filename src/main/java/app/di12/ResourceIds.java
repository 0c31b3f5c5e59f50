package app.di12;

import com.drabenix.android.R;

public final class ResourceIds
{
	public static final int title = R.string.companyInfo_title;
	public static final int subtitle = R.string.companyInfo_subtitle;
	public static final int companyName = R.string.companyInfo_companyName;
	public static final int clientId = R.string.companyInfo_clientId;
	public static final int validateCompanyInfo = R.string.companyInfo_validateCompanyInfo;
	public static final int flagEnabledMessage = R.string.companyInfo_flagEnabledMessage;
	public static final int remove = R.string.companyInfo_remove;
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
