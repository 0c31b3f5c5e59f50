package queuestrings;

import com.drabenix.android.R;

public final class QueuePlurals
{
	public static final int ppcRoomsTotal = R.plurals.ppcRoomsTotal;
	public static final int roomsTotal = R.plurals.roomsTotal;
}
