/*
 * View helpers for finding a view's activity, detecting ellipsized text, enlarging a tap target,
 * swapping compound drawables, marking views as accessibility headings and toggling visibility.
 */
package app.checkout2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import app.dimens.Dimen;
import app.ui.touch.TouchDelegateGroup;

public class ViewUtils {

    public static Activity findActivity(View view) {
        Context context = view.getContext();

        // Unwraps ContextWrapper layers through getBaseContext until an Activity appears. If the
        // chain reaches a context that is not a wrapper, null is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    public static boolean isEllipsized(TextView textView) {
        Layout layout = textView.getLayout();

        // Before the first layout pass there is no layout, so the text counts as not ellipsized.
        // Otherwise any line with a nonzero ellipsis count is enough.
        if (layout != null) {
            int lines = layout.getLineCount();

            for (int i = 0; i < lines; i++) {
                int ellipsisCount = layout.getEllipsisCount(i);

                if (ellipsisCount != 0) {
                    return true;
                }
            }
        }

        return false;
    }

    public static void expandTouchArea(View outerView, View view, Resources res) {
        // Delayed 100 ms so the view has been laid out and its hit rectangle, in the parent's
        // coordinates, holds real bounds. The parent holds a single touch delegate, so this
        // replaces any delegate it already had.
        outerView.postDelayed(() -> {
            int dx = res.getDimensionPixelSize(Dimen.touchExpansionHorizontal);
            int dy = res.getDimensionPixelSize(Dimen.touchExpansionVertical);
            Rect rect = new Rect();

            view.getHitRect(rect);
            TouchDelegateGroup.expandBounds(rect, dx, dy);
            ((ViewGroup) view.getParent()).setTouchDelegate(new TouchDelegate(rect, view));
        }, 100);
    }

    public static void setRightDrawable(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawables();

        // Absolute order is left, top, right, bottom; only the right slot changes.
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
    }

    public static void setStartDrawable(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();

        // Relative order is start, top, end, bottom, so the start slot follows the layout
        // direction.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public static void makeHeading(View view) {
        if (view != null) {
            // Replaces any accessibility delegate already on the view; a null view is ignored.
            ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setHeading(true);
                }
            });
        }
    }

    public static void setVisible(View view, boolean visible) {
        // GONE, unlike INVISIBLE, also frees the view's layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
