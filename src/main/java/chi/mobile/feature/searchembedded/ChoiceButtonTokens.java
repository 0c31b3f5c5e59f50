package chi.mobile.feature.searchembedded;

import com.drabenix.android.R;

/**
 * Resource ids.
 */
public final class ChoiceButtonTokens {
  /**
   * Two consecutive ids held in mutable static fields.
   */
  public static int value1 = 2131953487;

  public static int value2 = 2131953488;

  /**
   * The ids ChoiceButtonStyles reads, each the id of the string resource choiceButtonTokens_<name>.
   */
  public static int Outlined = R.string.choiceButtonTokens_Outlined;
  public static int Filled = R.string.choiceButtonTokens_Filled;
}
