package assets;

import com.drabenix.android.R;

public final class DesignImages
{
	public static final int alert = R.drawable.alert;
	public static final int logo = R.drawable.logo;
}
