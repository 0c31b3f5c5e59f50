/*
 * Gathers string ids of two kinds: twenty-three numbered fields, commonStringIdA to
 * commonStringIdW, with fixed literal values, and named fields assigned from R.string entries
 * during static initialization. Every field is static and non-final, so a reader sees whatever
 * value the field holds at the time of the read. The literal fields rise with their letter but at
 * uneven steps.
 */
package chi.mobile.design;

import com.drabenix.android.R;

/**
 * Declares no constructor and no instance state, so all access goes through the static fields.
 */
public final class CommonStringIds {
  /**
   * The gaps are irregular: commonStringIdA is 2131951947 and commonStringIdB is 2131952092, 145
   * apart, so no field can be derived from a neighbour.
   */
  public static int commonStringIdA = 2131951947;

  /**
   * StringIds in app.stringids covers 2131952109 to 2131952133, so commonStringIdB, C and D, at
   * 2131952092, 2131952095 and 2131952138, repeat none of its values.
   */
  public static int commonStringIdB = 2131952092;

  public static int commonStringIdC = 2131952095;

  public static int commonStringIdD = 2131952138;

  public static int commonStringIdE = 2131953857;

  public static int commonStringIdF = 2131953879;

  public static int commonStringIdG = 2131953999;

  public static int commonStringIdH = 2131954000;

  public static int commonStringIdI = 2131954065;

  public static int commonStringIdJ = 2131954076;

  public static int commonStringIdK = 2131954374;

  public static int commonStringIdL = 2131954872;

  public static int commonStringIdM = 2131954900;

  public static int commonStringIdN = 2131955078;

  public static int commonStringIdO = 2131955524;

  public static int commonStringIdP = 2131955619;

  public static int commonStringIdQ = 2131955640;

  public static int commonStringIdR = 2131955641;

  public static int commonStringIdS = 2131955648;

  public static int commonStringIdT = 2131955719;

  public static int commonStringIdU = 2131955720;

  public static int commonStringIdV = 2131955793;

  public static int commonStringIdW = 2131955841;

  /**
   * The ids DesignTokens reads, each the id of the string resource commonStringIds_<name>.
   */
  public static int extraSmall = R.string.commonStringIds_extraSmall;
  /**
   * Unlike the literal fields above, each of these takes its value from R at class initialization
   * rather than from a number fixed here.
   */
  public static int large = R.string.commonStringIds_large;
  public static int circle = R.string.commonStringIds_circle;
  public static int chip = R.string.commonStringIds_chip;
  public static int dialog = R.string.commonStringIds_dialog;
  public static int pill = R.string.commonStringIds_pill;
  public static int card = R.string.commonStringIds_card;
  public static int small = R.string.commonStringIds_small;
  public static int sheet = R.string.commonStringIds_sheet;
  public static int badge = R.string.commonStringIds_badge;
  public static int medium = R.string.commonStringIds_medium;
  public static int button = R.string.commonStringIds_button;
  public static int input = R.string.commonStringIds_input;
  public static int full = R.string.commonStringIds_full;
  public static int extraLarge = R.string.commonStringIds_extraLarge;
  public static int toolbar = R.string.commonStringIds_toolbar;
  public static int banner = R.string.commonStringIds_banner;
  public static int tab = R.string.commonStringIds_tab;
  public static int menu = R.string.commonStringIds_menu;
  public static int tooltip = R.string.commonStringIds_tooltip;
  public static int outline = R.string.commonStringIds_outline;
  public static int ripple = R.string.commonStringIds_ripple;
  /**
   * medium2 reads its own entry, commonStringIds_medium2, which this code keeps apart from
   * medium's.
   */
  public static int medium2 = R.string.commonStringIds_medium2;

  /**
   * The ids of the named entries DesignTokens reads, each the id of the string of that name.
   */
  public static int close = R.string.close;
  /**
   * close and ok read the unprefixed R.string.close and R.string.ok, while favoriteIconDescription
   * and placeOrderConfirmationTitle read entries that carry the commonStringIds_ prefix.
   */
  public static int favoriteIconDescription = R.string.commonStringIds_favoriteIconDescription;
  public static int ok = R.string.ok;
  public static int placeOrderConfirmationTitle = R.string.commonStringIds_placeOrderConfirmationTitle;

  /**
   * The ids of further named entries DesignTokens reads, each the id of the string of that name.
   */
  public static int linkIconDescription = R.string.commonStringIds_linkIconDescription;
}
