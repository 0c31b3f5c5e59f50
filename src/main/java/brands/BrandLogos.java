package brands;

import com.drabenix.android.R;

public final class BrandLogos
{
	public static final int ascend = R.drawable.ascend;
	public static final int cambriaStudios = R.drawable.cambriaStudios;
	public static final int clarion = R.drawable.clarion;
	public static final int clarionPointe = R.drawable.clarionPointe;
	public static final int comfort = R.drawable.comfort;
	public static final int econoLodge = R.drawable.econoLodge;
	public static final int everhome = R.drawable.everhome;
	public static final int mainStaySuites = R.drawable.mainStaySuites;
	public static final int parkInn = R.drawable.parkInn;
	public static final int quality = R.drawable.quality;
	public static final int radisson = R.drawable.radisson;
	public static final int radissonBlu = R.drawable.radissonBlu;
	public static final int radissonCollection = R.drawable.radissonCollection;
	public static final int radissonCountry = R.drawable.radissonCountry;
	public static final int radissonIndividuals = R.drawable.radissonIndividuals;
	public static final int radissonInnAndSuites = R.drawable.radissonInnAndSuites;
	public static final int radissonParkPlaza = R.drawable.radissonParkPlaza;
	public static final int radissonRed = R.drawable.radissonRed;
	public static final int rodewayInn = R.drawable.rodewayInn;
	public static final int sleepInn = R.drawable.sleepInn;
	public static final int suburban = R.drawable.suburban;
	public static final int woodSpringSuites = R.drawable.woodSpringSuites;
}
