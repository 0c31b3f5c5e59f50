package chi.mobile.feature.searchembedded;

/**
 * Resource ids.
 */
public final class ChoiceButtonTokens {
  /**
   * Two consecutive ids held in mutable static fields.
   */
  public static int value1 = 2131953487;

  public static int value2 = 2131953488;
}
