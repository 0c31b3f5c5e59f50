package chi.mobile.design;

/**
 * Non-final static int, read at run time rather than inlined.
 */
public final class AttrIds {
  public static int attrIdA = 2130970207;
}
