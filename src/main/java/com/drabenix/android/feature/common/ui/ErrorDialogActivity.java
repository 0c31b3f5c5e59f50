/*
 * Shows a dialog-styled activity. Its title, message and three buttons each appear only when the
 * matching extra is present. Positive, negative and neutral finish with result codes 1, 2 and 3. A
 * touch outside the window finishes without setting a result, so the caller receives
 * RESULT_CANCELED. Builder writes its non-null fields into extras under the same keys the activity
 * reads and targets this activity. It adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity. The stacked flag switches the button panel to a vertical layout.
 */
package com.drabenix.android.feature.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.base.ui.BaseActivity;

import app.resid.LayoutIds;
import app.resid.ViewIds;

public class ErrorDialogActivity extends BaseActivity {
    /**
     * Falls back to Bundle.EMPTY, so the containsKey checks in onCreate simply hide every view
     * when the activity is started without extras.
     */
    private static Bundle extrasOf(Activity activity) {
        return activity.getIntent().getExtras() != null
                ? activity.getIntent().getExtras()
                : Bundle.EMPTY;
    }

    private void finishWithResult(int result) {
        // Codes 1, 2 and 3 differ from RESULT_OK (-1) and RESULT_CANCELED (0), so callers must
        // compare against these numbers.
        setResult(result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Let outside touches reach onTouchEvent so the dialog can close on them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setContentView(LayoutIds.errorDialog);

        TextView title = (TextView) findViewById(ViewIds.dialogTitle);
        TextView message = (TextView) findViewById(ViewIds.dialogMessage);
        Button positiveButton = (Button) findViewById(android.R.id.button1);
        Button negativeButton = (Button) findViewById(android.R.id.button2);
        Button neutralButton = (Button) findViewById(android.R.id.button3);
        Space buttonGap = (Space) findViewById(ViewIds.buttonSpace);

        // The result code comes from the button: positive 1, negative 2, neutral 3.
        positiveButton.setOnClickListener(v -> finishWithResult(1));
        negativeButton.setOnClickListener(v -> finishWithResult(2));
        neutralButton.setOnClickListener(v -> finishWithResult(3));

        Bundle extras = extrasOf(this);

        // Only the key's presence is tested. Builder writes a key only for a non-null value, so
        // any view shown through it gets real text.
        if (extras.containsKey("com.drabenix.android.intent.extra.TITLE")) {
            title.setText(extras.getCharSequence("com.drabenix.android.intent.extra.TITLE"));
        } else {
            title.setVisibility(View.GONE);
        }

        if (extras.containsKey("com.drabenix.android.intent.extra.MESSAGE")) {
            message.setText(extras.getCharSequence("com.drabenix.android.intent.extra.MESSAGE"));
        } else {
            message.setVisibility(View.GONE);
        }

        if (extras.containsKey("com.drabenix.android.intent.extra.BUTTON_POSITIVE")) {
            positiveButton.setText(extras.getCharSequence("com.drabenix.android.intent.extra.BUTTON_POSITIVE"));
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (extras.containsKey("com.drabenix.android.intent.extra.BUTTON_NEGATIVE")) {
            negativeButton.setText(extras.getCharSequence("com.drabenix.android.intent.extra.BUTTON_NEGATIVE"));
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        if (extras.containsKey("com.drabenix.android.intent.extra.BUTTON_NEUTRAL")) {
            neutralButton.setText(extras.getCharSequence("com.drabenix.android.intent.extra.BUTTON_NEUTRAL"));
        } else {
            // The spacer is hidden along with a missing neutral button. A stacked layout also
            // hides it below.
            neutralButton.setVisibility(View.GONE);
            buttonGap.setVisibility(View.GONE);
        }

        // A missing key reads as false, although intents built by Builder always include this key.
        boolean isStacked = extras.getBoolean("com.drabenix.android.intent.extra.STACKED", false);
        if (isStacked) {
            buttonGap.setVisibility(View.GONE);
            LinearLayout buttonLayout = (LinearLayout) findViewById(ViewIds.buttonPanel);
            // A vertical orientation puts the visible buttons one under another.
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE arrives only because of the window flags set in onCreate. No setResult
        // runs here.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Fields left null are left out of the extras, which makes the activity hide the matching
     * view. stacked starts as false.
     */
    public static class Builder {
        private Context context;

        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private boolean stacked;
        /**
         * Written under the ANALYTICS_PAGE_NAME key only when non-null.
         */
        private String analyticsPageName;

        public Builder(Context context) {
            this.context = context;
        }

        private void putCharSequenceIfNotNull(Bundle extras, String key, CharSequence value) {
            if (value != null) {
                extras.putCharSequence(key, value);
            }
        }

        private void putStringIfNotNull(Bundle extras, String key, String value) {
            if (value != null) {
                extras.putString(key, value);
            }
        }

        private void putBooleanExtra(Bundle extras, String key, boolean value) {
            extras.putBoolean(key, value);
        }

        /**
         * Every extra gets a fresh bundle, so nothing from an earlier build leaks into the new
         * intent.
         */
        public Intent buildIntent() {
            Bundle extras = new Bundle();

            putCharSequenceIfNotNull(extras, "com.drabenix.android.intent.extra.TITLE", title);
            putCharSequenceIfNotNull(extras, "com.drabenix.android.intent.extra.MESSAGE", message);
            putCharSequenceIfNotNull(extras, "com.drabenix.android.intent.extra.BUTTON_POSITIVE", positiveText);
            putCharSequenceIfNotNull(extras, "com.drabenix.android.intent.extra.BUTTON_NEGATIVE", negativeText);
            putCharSequenceIfNotNull(extras, "com.drabenix.android.intent.extra.BUTTON_NEUTRAL", neutralText);
            putBooleanExtra(extras, "com.drabenix.android.intent.extra.STACKED", stacked);
            putStringIfNotNull(extras, "com.drabenix.android.intent.extra.ANALYTICS_PAGE_NAME", analyticsPageName);

            Intent intent = new Intent(context, ErrorDialogActivity.class).putExtras(extras);

            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            // setFlags replaces the intent's flags, which are empty at this point.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            return intent;
        }

        public Builder setMessage(int messageId) {
            // The resource id is resolved right away with the builder's context, so the stored
            // text does not change later.
            this.message = context.getString(messageId);
            return this;
        }

        public Builder setPositiveText(int positiveTextId) {
            this.positiveText = context.getString(positiveTextId);
            return this;
        }

        public Builder setTitle(int titleId) {
            this.title = context.getString(titleId);
            return this;
        }


    }
}
