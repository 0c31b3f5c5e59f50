/*
 * Shows a title and a list of benefit rows, each a text view with an optional left-hand icon.
 * initViews inflates the layout and caches the title and the row container.
 * setupChoicePrivilegesBenefits inflates one row per benefit, fills it through applyIcon and
 * setText, and appends it to that container.
 */
package com.drabenix.android.ui.component;

import res.IdRes;
import res.LayoutRes;

import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenix.androiddata.service.webapi.model.ChoicePrivilegesBenefit;
import com.drabenix.androiddata.service.webapi.model.ChoicePrivilegesBenefits;

import java.util.List;

import app.checkout2.DrawableUtils;

public class ChoicePrivilegesBenefitsView extends FrameLayout {

    private TextView title;
    /**
     * Benefit rows are added here rather than directly to this FrameLayout.
     */
    private LinearLayout benefitsContainer;


    public ChoicePrivilegesBenefitsView(Context context) {
        super(context);

        initViews();
    }

    public ChoicePrivilegesBenefitsView(Context context, AttributeSet attr) {
        super(context, attr);

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(LayoutRes.view_choice_privileges_benefits, this, true);
        title = ViewUtils.findView(this, IdRes.benefits_title);
        benefitsContainer = ViewUtils.findView(this, IdRes.benefits_container);
    }

    /**
     * No icon is set when StringUtils.isNotEmpty rejects the name. None is set either when
     * DrawableUtils.findDrawableId cannot resolve the name, because 0 is passed as its fallback
     * and a 0 result is skipped.
     */
    private void applyIcon(TextView view, String iconId) {
        if (StringUtils.isNotEmpty(iconId)) {
            int resourceId = DrawableUtils.findDrawableId(getContext(), iconId, 0);
            if (resourceId != 0) {
                Drawable drawableIcon = ContextCompat.getDrawable(getContext(), resourceId);
                // The icon goes in the left slot, sized to its intrinsic bounds, and the top,
                // right and bottom slots are cleared.
                view.setCompoundDrawablesWithIntrinsicBounds(drawableIcon, null, null, null);
            }
        }
    }

    /**
     * Adds nothing unless CollectionUtils.isNotEmpty accepts the list. Otherwise rows are appended
     * in list order after whatever the container already holds.
     */
    private void setupChoicePrivilegesBenefits(ChoicePrivilegesBenefits choicePrivilegesBenefits) {

        //Loop over list of individual benefits - add a view for each one
        if(CollectionUtils.isNotEmpty(choicePrivilegesBenefits.getChoicePrivilegesBenefitList())) {
            List<ChoicePrivilegesBenefit> choicePrivilegesBenefitList = choicePrivilegesBenefits.getChoicePrivilegesBenefitList();
            for(int x = 0; x < choicePrivilegesBenefitList.size(); x++) {
                //Inflate list item view
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // This view is passed only as the root for resolving the row's layout params, with
                // attachToRoot false, because the row is added to benefitsContainer further down.
                View view = inflater.inflate(LayoutRes.item_choice_privileges_benefit, this, false);
                TextView benefitsView = ViewUtils.findView(view, IdRes.benefit_text);
                ChoicePrivilegesBenefit benefit = choicePrivilegesBenefitList.get(x);

                //Get icon resId and benefit text
                String iconResId = benefit.getResId();
                String benefitText = benefit.getText();

                //Apply icon and text
                applyIcon(benefitsView, iconResId);
                benefitsView.setText(benefitText);

                //Append view to layout
                benefitsContainer.addView(view);
            }
        }

    }
}
