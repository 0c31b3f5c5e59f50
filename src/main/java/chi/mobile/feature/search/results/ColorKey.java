/*
 * Holds forty-six mutable static int resource ids, value1 to value46, in four runs of consecutive
 * values rather than one, so no single formula maps a suffix to its id. Declaration starts at
 * value27, and value1 to value26 follow.
 */
package chi.mobile.feature.search.results;

/**
 * Resource ids.
 */
public final class ColorKey {
  public static int value27 = 2131953802;

  public static int value28 = 2131953803;

  public static int value29 = 2131953804;

  public static int value30 = 2131953805;

  public static int value31 = 2131953806;

  public static int value32 = 2131953807;

  public static int value33 = 2131953808;

  public static int value34 = 2131953809;

  public static int value35 = 2131953810;

  public static int value36 = 2131953811;

  public static int value37 = 2131953812;

  public static int value38 = 2131953813;

  public static int value39 = 2131953814;

  public static int value40 = 2131953815;

  public static int value41 = 2131953816;

  public static int value42 = 2131953817;

  public static int value43 = 2131953818;

  /**
   * This is the last gap: value43 is 2131953818, but value44 jumps to 2131953836, and value44 to
   * value46 run to 2131953838.
   */
  public static int value44 = 2131953836;

  public static int value45 = 2131953837;

  public static int value46 = 2131953838;

  /**
   * value1 and value2 form the first run, 2131953734 and 2131953735.
   */
  public static int value1 = 2131953734;

  public static int value2 = 2131953735;

  /**
   * A gap follows: value3 to value20 span 2131953772 to 2131953789.
   */
  public static int value3 = 2131953772;

  public static int value4 = 2131953773;

  public static int value5 = 2131953774;

  public static int value6 = 2131953775;

  public static int value7 = 2131953776;

  public static int value8 = 2131953777;

  public static int value9 = 2131953778;

  public static int value10 = 2131953779;

  public static int value11 = 2131953780;

  public static int value12 = 2131953781;

  public static int value13 = 2131953782;

  public static int value14 = 2131953783;

  public static int value15 = 2131953784;

  public static int value16 = 2131953785;

  public static int value17 = 2131953786;

  public static int value18 = 2131953787;

  public static int value19 = 2131953788;

  public static int value20 = 2131953789;

  /**
   * Another gap: value21 restarts at 2131953796, and value21 to value43 run on through 2131953818.
   */
  public static int value21 = 2131953796;

  public static int value22 = 2131953797;

  public static int value23 = 2131953798;

  public static int value24 = 2131953799;

  public static int value25 = 2131953800;

  public static int value26 = 2131953801;
}
