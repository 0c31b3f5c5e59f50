/*
 * Hosts a MemberOffersFragment under the tag "MemberOffersFragment" in the activity's fragment
 * container after the layout and toolbar are set up.
 */
package com.drabenix.android.feature.rewards.ui;

import android.os.Bundle;

import base.BaseActivity;

import offers.MemberOffersFragment;

import res.Ids;
import res.Layouts;

public class MemberOffersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_member_offers);
        setupToolbar();

        // On recreation savedInstanceState is non-null and this block is skipped, so a new
        // fragment is created only on first launch.
        if (savedInstanceState == null) {
            MemberOffersFragment memberOffersFragment = new MemberOffersFragment();
            getSupportFragmentManager().q().s(Ids.fragment_container, memberOffersFragment, "MemberOffersFragment").i();
        }

    }
}
