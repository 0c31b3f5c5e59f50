/*
 * Lets a screen expose its chosen check-in and check-out dates.
 */
package com.drabenix.android.ui;

import java.util.Date;

public interface DateExposingActivity {
    Date getCheckin();
    Date getCheckout();
}
