/*
 * Holds six mutable static int resource ids, style1 to style6, consecutive from 2131820556 to
 * 2131820561.
 */
package chi.mobile.feature.rewards.milestone;

/**
 * Resource ids.
 */
public final class MilestoneStyles {
  public static int style1 = 2131820556;

  public static int style2 = 2131820557;

  public static int style3 = 2131820558;

  public static int style4 = 2131820559;

  public static int style5 = 2131820560;

  public static int style6 = 2131820561;
}
