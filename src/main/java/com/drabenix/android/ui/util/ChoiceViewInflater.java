/*
 * Swaps app widgets into AppCompat inflation. Every checkbox becomes a ChoiceCheckbox, a
 * DialogTitle tag becomes a ChoiceDialogTitle, and all other names go to the default AppCompat
 * handling. @Keep protects the class from code shrinking, because AppCompat creates its inflater
 * by class name taken from the theme.
 */
package com.drabenix.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatViewInflater;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.drabenix.android.ui.widget.ChoiceCheckbox;
import com.drabenix.android.ui.widget.ChoiceDialogTitle;

@Keep
public class ChoiceViewInflater extends AppCompatViewInflater {

    @Override protected AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        return new ChoiceCheckbox(context, attrs);
    }

    @Override protected View createView(Context context, String name, AttributeSet attrs) {
        // Matches only this exact tag name; a DialogTitle declared under any other name gets the
        // default view.
        if ("android.support.v7.widget.DialogTitle".equals(name)) {
          return new ChoiceDialogTitle(context, attrs);
        }
        return super.createView(context, name, attrs);
    }
}
