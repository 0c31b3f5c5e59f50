/*
 * Holds two static int attribute values, one literal and one read from R.attr.
 */
package chi.mobile.design;

import com.drabenix.android.R;

public final class AttrIds {
  public static int attrIdA = 2130970207;
  public static int spanTextSize = R.attr.spanTextSize;
}
