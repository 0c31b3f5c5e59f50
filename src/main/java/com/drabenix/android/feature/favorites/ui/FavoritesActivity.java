/*
 * Hosts the favorites screen: onCreate sets the layout, toolbar and up navigation, and on a fresh
 * start creates a FavoritesFragment in the container, while a back press first goes to the
 * fragment in that container, which may consume it.
 */
package com.drabenix.android.feature.favorites.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drabenix.android.ui.util.FragmentUtils;

import base.BaseActivity;

import favorites.FavoritesFragment;

import navigation.BackPressHandler;

import res.Ids;
import res.Layouts;

public class FavoritesActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        Fragment fragment = FragmentUtils.findFragmentById(getSupportFragmentManager(), Ids.fragment_container);
        // The fragment only gets a say if it implements BackPressHandler, and a true result from
        // handleBackPressed skips the default back behaviour.
        if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activity_favorites);

        setupToolbar();
        enableUpNavigation();

        // Skipped when state is being restored, so recreating the activity does not construct
        // another FavoritesFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().p().b(Ids.fragment_container, new FavoritesFragment()).i();
        }
    }

}
