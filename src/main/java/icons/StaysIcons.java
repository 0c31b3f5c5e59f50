package icons;

import com.drabenix.android.R;

public final class StaysIcons
{
	public static final int primaryIcon = R.drawable.primaryIcon;
}
