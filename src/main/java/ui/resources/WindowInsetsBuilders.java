/*
 * Supplies a static factory that returns a new, empty WindowInsets.Builder on each call.
 */
package ui.resources;

import android.view.WindowInsets;

public final class WindowInsetsBuilders {
  public static WindowInsets.Builder newBuilder() {
    return new WindowInsets.Builder();
  }
}
