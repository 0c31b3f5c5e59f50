/*
 * A row view that shows a title label and a value, optionally marked by a highlight icon at the
 * start of the label. The XML constructor reads title, value and highlighted from the
 * RapidBookSheetItem attributes before setupLayout inflates and fills the row; the code-only
 * constructor inflates with no text and no highlight. After inflation, callers can reach the label
 * and replace the value text.
 */
package com.drabenix.android.feature.rapidbookcheckout.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenix.androidcommon.util.ViewUtils;

import commonresources.Dimens;

import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import resources.Styleables;

public class RapidBookSheetItem extends FrameLayout {

    private TextView listLabel;
    private TextView listItemValue;

    private String title;
    private String value;
    private boolean highlighted;

    /**
     * Used from code: title and value stay null, so both text views start empty, and the row is
     * not highlighted.
     */
    public RapidBookSheetItem(Context context) {
        super(context);
        setupLayout();
    }

    public RapidBookSheetItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read before setupLayout, which copies these fields into the
        // views; the TypedArray is recycled right after, as the framework requires.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.RapidBookSheetItem);

        title = typedArray.getString(Styleables.RapidBookSheetItem_title);
        value = typedArray.getString(Styleables.RapidBookSheetItem_value);
        highlighted = typedArray.getBoolean(Styleables.RapidBookSheetItem_highlighted, false);
        typedArray.recycle();

        setupLayout();
    }

    private void setupLayout() {
        LayoutInflater.from(getContext()).inflate(Layouts.view_rapid_book_sheet_item, this, true);
        listLabel = (TextView) ViewUtils.findView(this, Ids.title);
        listItemValue = (TextView) ViewUtils.findView(this, Ids.value);

        listLabel.setText(title);
        listItemValue.setText(value);

        // Highlighted rows get a start drawable on the label, with the drawable padding taken from
        // a dimension resource.
        if (highlighted) {
            app.checkout2.ViewUtils.setStartDrawable(listLabel, androidx.core.content.ContextCompat.getDrawable(getContext(), Drawables.ic_label_highlight));
            listLabel.setCompoundDrawablePadding(getResources().getDimensionPixelSize(Dimens.drawable_padding));
        }

    }

    public TextView getListLabel() {
        return listLabel;
    }

    /**
     * Replaces only the value text after inflation; the title can only be changed through
     * getListLabel.
     */
    public void setListItemValue(CharSequence value) {
        listItemValue.setText(value);
    }


}
