/*
 * Displays an error with a title, a message, a recovery message and two action buttons, filled
 * from XML attributes and from setters. Text setters go through TextFormatter.setTextOrHide by
 * view id under this view and then enable link taps. Click listeners attach directly to the stored
 * views. An accessibility delegate on the inflated view builds its text from the error label plus
 * whichever title and message are currently shown.
 */
package com.drabenix.android.feature.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.checkout2.TextFormatter;
import app.resid.LayoutIds;
import resid.StyleableIds;
import app.resid.ViewIds;

import commonres.CommonStrings;

public class ErrorView extends FrameLayout {

    private final TextView titleView;

    private final TextView messageView;

    private final TextView recoveryMessageView;

    private final TextView action1Button;

    private final TextView action2Button;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without attaching; the lookups run on the returned view, which is added once
        // inflated, so the text setters below find its children under this view.
        View view = LayoutInflater.from(context).inflate(LayoutIds.errorView, this, false);
        addView(view);
        this.titleView = (TextView) view.findViewById(ViewIds.title);
        this.messageView = (TextView) view.findViewById(ViewIds.message);
        this.recoveryMessageView = (TextView) view.findViewById(ViewIds.recoveryMessage);
        this.action1Button = (TextView) view.findViewById(ViewIds.action1);
        this.action2Button = (TextView) view.findViewById(ViewIds.action2);

        // Only the title, message and recovery message come from attributes; the action texts are
        // set only through their setters.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.ErrorView);
        setTitle(array.getText(StyleableIds.ErrorView_title));
        setMessage(array.getText(StyleableIds.ErrorView_message));
        setRecoveryMessage(array.getText(StyleableIds.ErrorView_recoveryMessage));
        array.recycle();

        // Expose the visible title and message as the node text for accessibility services.
        view.setAccessibilityDelegate(new AccessibilityDelegate() {

            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                // With error label L, a visible title T and a hidden message, the node text is "L.
                // T".
                StringBuilder sb = new StringBuilder(getContext().getString(CommonStrings.errorLabel));
                sb.append(".");
                // A view counts only when it is visible and non-empty, so hidden or cleared text
                // is left out.
                if (titleView.getVisibility() == VISIBLE && titleView.getText().length() > 0) {
                    sb.append(' ').append(titleView.getText());
                }
                if (messageView.getVisibility() == VISIBLE && messageView.getText().length() > 0) {
                    sb.append(' ').append(messageView.getText());
                }
                // The text is rebuilt each time the node is initialized, so it follows later
                // setter calls without any refresh.
                info.setText(sb);
            }
        });
    }

    public void setAction1Text(CharSequence message) {
        // This sets only the button text; the click handler comes from setOnAction1ClickListener.
        TextFormatter.setTextOrHide(this, ViewIds.action1, message);
    }

    public void setAction2Text(CharSequence message) {
        TextFormatter.setTextOrHide(this, ViewIds.action2, message);
    }

    public void setMessage(CharSequence message) {
        TextFormatter.setTextOrHide(this, ViewIds.message, message);
        // Links are enabled after the text is set, so link spans in the message respond to touch.
        messageView.setLinksClickable(true);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnAction1ClickListener(OnClickListener listener) {
        action1Button.setOnClickListener(listener);
    }

    public void setOnAction2ClickListener(OnClickListener listener) {
        action2Button.setOnClickListener(listener);
    }

    public void setOnRecoveryMessageClickListener(OnClickListener listener) {
        // Only the listener is set and visibility is not changed, so a recovery message hidden by
        // an empty text receives no clicks.
        recoveryMessageView.setOnClickListener(listener);
    }

    public void setRecoveryMessage(CharSequence message) {
        TextFormatter.setTextOrHide(this, ViewIds.recoveryMessage, message);
        recoveryMessageView.setLinksClickable(true);
        recoveryMessageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTitle(CharSequence message) {
        TextFormatter.setTextOrHide(this, ViewIds.title, message);
        // The title accepts link taps too, like the message and the recovery message.
        titleView.setLinksClickable(true);
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
