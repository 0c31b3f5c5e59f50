/*
 * Shows the member card by placing MemberCardFragment, built from the stored guest profile, in the
 * container. With no profile, it finishes at once without setting a layout.
 */
package com.drabenix.android.ui;

import android.os.Bundle;

import com.drabenix.android.application.ChoiceData;

import app.account.dialog.MemberCardFragment;
import app.base.ui.BaseActivity;

import app.resid.LayoutIds;
import app.resid.ViewIds;

public class MemberCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ChoiceData.getInstance().getGuestProfileResponse() != null) {
            setContentView(LayoutIds.member_card);
            // Skipped on recreation, where the restored fragment is already attached.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(
                        ViewIds.container,
                        MemberCardFragment.newInstance(ChoiceData.getInstance().getGuestProfileResponse())
                ).commit();
            }
        } else {
            finish();
        }

    }

}
