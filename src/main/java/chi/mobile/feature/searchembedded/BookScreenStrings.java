package chi.mobile.feature.searchembedded;

import com.drabenix.android.R;

public final class BookScreenStrings
{
	public static final int sheetTitle = R.string.sheetTitle;
}
