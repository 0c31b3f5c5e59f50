package reservation.details.past;

import com.drabenix.android.R;

public final class StayResourceIds
{
	public static final int address = R.string.address;
	public static final int badge = R.string.badge;
	public static final int brand = R.string.brand;
	public static final int button = R.string.button;
	public static final int cta = R.string.cta;
	public static final int date = R.string.date;
	public static final int footer = R.string.footer;
	public static final int guest = R.string.guest;
	public static final int header = R.string.header;
	public static final int icon = R.string.icon;
	public static final int image = R.string.image;
	public static final int label = R.string.label;
	public static final int link = R.string.link;
	public static final int map = R.string.map;
	public static final int name = R.string.name;
	public static final int phone = R.string.phone;
	public static final int policy = R.string.policy;
	public static final int price = R.string.price;
	public static final int rate = R.string.rate;
	public static final int roomType = R.string.roomType;
	public static final int state = R.string.state;
	public static final int tag = R.string.tag;
	public static final int title = R.string.title;
}
