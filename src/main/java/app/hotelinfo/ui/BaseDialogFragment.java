/*
 * Base dialog fragment that gives subclasses a firebase helper from the service locator, status
 * and navigation bar padding on Android 15 and later, and a one-line page-view tracker.
 */
package app.hotelinfo.ui;

import android.os.Build;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import app.analytics2.Analytics;
import app.analytics2.ScreenEvent;
import app.di19.KoinLocator;

import com.drabenix.android.util.firebase.FirebaseUtil;

import androidx.core.graphics.Insets;

public class BaseDialogFragment extends DialogFragment {

    protected FirebaseUtil firebase = KoinLocator.get(FirebaseUtil.class);

    protected void applyWindowInsets(View view) {
        // Below API 35, or for a null view, no listener is set and the view keeps its own padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                    Insets statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                    Insets navBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    // Replaces all existing padding: left and right become zero, top takes the
                    // status bar height and bottom takes the navigation bar height.
                    view.setPadding(0, statusBarInset.top, 0, navBarInset.bottom);
                    // Returning CONSUMED stops the insets from reaching the view's children, so
                    // they are not padded a second time.
                    return WindowInsetsCompat.CONSUMED;
                }
            });
        }
    }

    protected void trackEvent(String pageName) {
        ScreenEvent se = new ScreenEvent();
        // Only the page name is set before the event is sent as a page view.
        se.setPageName(pageName);
        Analytics.trackPage(se);
    }
}
