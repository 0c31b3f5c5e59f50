/*
 * Holds three mutable static int resource ids, value1 to value3.
 */
package chi.mobile.feature.search.results;

/**
 * Resource ids.
 */
public final class TypographyKey {
  public static int value1 = 2131231125;

  public static int value2 = 2131231290;

  public static int value3 = 2131231291;
}
