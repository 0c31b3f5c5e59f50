package app.icons;

import com.drabenix.android.R;

public final class IconIds
{
	public static final int able = R.drawable.able;
	public static final int alpha = R.drawable.alpha;
	public static final int baker = R.drawable.baker;
	public static final int bravo = R.drawable.bravo;
	public static final int charlie = R.drawable.charlie;
	public static final int coco = R.drawable.coco;
	public static final int delta = R.drawable.delta;
	public static final int echo = R.drawable.echo;
	public static final int foxtrot = R.drawable.foxtrot;
	public static final int golf = R.drawable.golf;
	public static final int hotel = R.drawable.hotel;
	public static final int india = R.drawable.india;
	public static final int juliett = R.drawable.juliett;
	public static final int kilo = R.drawable.kilo;
	public static final int lima = R.drawable.lima;
	public static final int mike = R.drawable.mike;
	public static final int november = R.drawable.november;
	public static final int oscar = R.drawable.oscar;
	public static final int papa = R.drawable.papa;
	public static final int quebec = R.drawable.quebec;
	public static final int romeo = R.drawable.romeo;
	public static final int sierra = R.drawable.sierra;
	public static final int tango = R.drawable.tango;
	public static final int uniform = R.drawable.uniform;
	public static final int victor = R.drawable.victor;
	public static final int whiskey = R.drawable.whiskey;
	public static final int xray = R.drawable.xray;
	public static final int yankee = R.drawable.yankee;
	public static final int zulu = R.drawable.zulu;
}
