/*
 * Holds twenty-three int fields, stringResA to stringResW, each set to a fixed literal; the values
 * ascend with the letter and none repeats. The fields are not final, so they are not compile-time
 * constants and callers read them at run time.
 */
package app.res.main;

public final class StringResIds
{
	/**
	 * A to D are consecutive, 2131952147 to 2131952150.
	 */
	public static int stringResA = 2131952147;
	public static int stringResB = 2131952148;
	public static int stringResC = 2131952149;
	public static int stringResD = 2131952150;
	/**
	 * E to M are consecutive, 2131953229 to 2131953237, after a jump from D, so a value cannot be
	 * worked out from its neighbour's.
	 */
	public static int stringResE = 2131953229;
	public static int stringResF = 2131953230;
	public static int stringResG = 2131953231;
	public static int stringResH = 2131953232;
	public static int stringResI = 2131953233;
	public static int stringResJ = 2131953234;
	public static int stringResK = 2131953235;
	public static int stringResL = 2131953236;
	public static int stringResM = 2131953237;
	/**
	 * Past M the steps vary: N and O are adjacent, then steps of 4, 9 and 1 lead to P, Q and R.
	 */
	public static int stringResN = 2131953246;
	public static int stringResO = 2131953247;
	public static int stringResP = 2131953251;
	public static int stringResQ = 2131953260;
	public static int stringResR = 2131953261;
	public static int stringResS = 2131953840;
	public static int stringResT = 2131953841;
	public static int stringResU = 2131953854;
	public static int stringResV = 2131953855;
	public static int stringResW = 2131953856;
}
