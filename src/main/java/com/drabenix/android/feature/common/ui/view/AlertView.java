/*
 * Shows an alert block of an optional icon, a title, two messages and a recovery message. The
 * constructor inflates the layout and keeps its child views in final fields. It then applies the
 * styled attributes through the same public setters that callers use, and finally adds the
 * inflated tree as the only child. Each text setter hides its view when the text is empty and
 * shows it otherwise, and the icon is hidden when there is no drawable.
 */
package com.drabenix.android.feature.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.checkout2.DrawableUtils;
import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import resid.StyleableIds;
import app.resid.ViewIds;

import com.drabenix.androidcommon.util.StringUtils;

public class AlertView extends FrameLayout {

    private final ImageView iconView;

    private final TextView titleView;

    private final TextView messageView1;

    private final TextView messageView2;

    private final TextView recoveryMessageView;

    public AlertView(Context context) {
        this(context, null);
    }

    public AlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated with attachToRoot false, and the tree is added only at the end.
        // The setters below work on the field references, so they can run before addView.
        View view = LayoutInflater.from(context).inflate(LayoutIds.alertView, this, false);
        this.iconView = (ImageView) view.findViewById(ViewIds.icon);
        this.titleView = (TextView) view.findViewById(ViewIds.title);
        this.messageView1 = (TextView) view.findViewById(ViewIds.message1);
        this.messageView2 = (TextView) view.findViewById(ViewIds.message2);
        this.recoveryMessageView = (TextView) view.findViewById(ViewIds.recoveryMessage);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.AlertView);
        // With no icon attribute the default alert icon is loaded, so an icon shows unless no
        // drawable comes back for the resource.
        setIconResource(array.getResourceId(StyleableIds.AlertView_icon, DrawableResIds.defaultAlertIcon));
        setTitle(array.getText(StyleableIds.AlertView_title));
        setMessage1(array.getText(StyleableIds.AlertView_message1));
        setMessage2(array.getText(StyleableIds.AlertView_message2));
        setRecoveryMessage(array.getText(StyleableIds.AlertView_recoveryMessage));
        array.recycle();

        addView(view);
    }

    public void clearIconTint() {
        iconView.setColorFilter(null);
    }

    public TextView getMessageView1() {
        return messageView1;
    }

    public TextView getMessageView2() {
        return messageView2;
    }

    public TextView getRecoveryMessageView() {
        return recoveryMessageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * A null drawable hides the icon with GONE, so it takes no space, and also drops the image
     * reference.
     */
    public void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
            iconView.setImageDrawable(null);
        }
    }

    public void setIconResource(int resId) {
        // Whatever DrawableUtils.loadDrawable returns goes to setIconDrawable, so a null result
        // hides the icon.
        setIconDrawable(DrawableUtils.loadDrawable(getContext(), resId));
    }

    /**
     * The argument is a color resource id, not a color value. ContextCompat.getColor resolves it,
     * and the result stays applied as a color filter until clearIconTint.
     */
    public void setIconTint(int resId) {
        iconView.setColorFilter(ContextCompat.getColor(getContext(), resId));
    }

    public void setMessage1(CharSequence message) {
        // Visibility follows StringUtils.isEmpty2, but the text is set either way, so
        // getMessageView1 still holds what was passed.
        if (!StringUtils.isEmpty2(message)) {
            messageView1.setVisibility(VISIBLE);
        } else {
            messageView1.setVisibility(GONE);
        }
        messageView1.setText(message);
        // LinkMovementMethod lets link spans in the text respond to taps; every message view gets
        // the same setup.
        messageView1.setLinksClickable(true);
        messageView1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setMessage2(CharSequence message) {
        if (!StringUtils.isEmpty2(message)) {
            messageView2.setVisibility(VISIBLE);
        } else {
            messageView2.setVisibility(GONE);
        }
        messageView2.setText(message);
        messageView2.setLinksClickable(true);
        messageView2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnRecoveryMessageClickListener(OnClickListener listener) {
        recoveryMessageView.setOnClickListener(listener);
        // setOnClickListener with a listener marks the view clickable, but passing null leaves
        // that flag on. It is cleared here so the view stops taking clicks.
        if (listener == null) {
            recoveryMessageView.setClickable(false);
        }
    }

    public void setRecoveryMessage(CharSequence message) {
        setRecoveryMessage(message, 0);
    }

    public void setTitle(CharSequence message) {
        if (!StringUtils.isEmpty2(message)) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
        titleView.setText(message);
    }

    /**
     * A tintResId of 0 keeps the current text color, and the one-argument overload passes 0. Any
     * other value is a color resource resolved through ContextCompat.getColor.
     */
    public void setRecoveryMessage(CharSequence message, int tintResId) {
        if (tintResId != 0) {
            recoveryMessageView.setTextColor(ContextCompat.getColor(getContext(), tintResId));
        }
        if (!StringUtils.isEmpty2(message)) {
            recoveryMessageView.setVisibility(VISIBLE);
        } else {
            recoveryMessageView.setVisibility(GONE);
        }
        recoveryMessageView.setText(message);
        recoveryMessageView.setLinksClickable(true);
        recoveryMessageView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
