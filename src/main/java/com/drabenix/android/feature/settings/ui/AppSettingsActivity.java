/*
 * Hosts the app settings screen, which shows AppSettingsFragment first and
 * ManageNotificationsFragment when option 1 is picked or when a successful result with request
 * code 7 arrives. Both fragments go into the same fragment_container through the support fragment
 * manager.
 */
package com.drabenix.android.feature.settings.ui;

import android.os.Bundle;

import activities.BaseEventActivity;

import fragments.AppSettingsFragment;
import fragments.ManageNotificationsFragment;

import listeners.OnOptionSelectedListener;

import res.Ids;
import res.Layouts;

public class AppSettingsActivity extends BaseEventActivity implements OnOptionSelectedListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_app_settings);
        setupToolbar();
        // This runs only when there is no saved state, because after a configuration change the
        // fragment manager restores its own fragments and this call would create a second
        // instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().q()
                    .r(Ids.fragment_container, new AppSettingsFragment(), "AppSettingsFragment")
                    .i();
        }
    }

    @Override
    @bo0.l_2
    public void onEvent(BaseEventActivity.ResultEvent event) {
        super.onEvent(event);

        // Failed events, and request codes for which isHandled returns true, pass through with no
        // change to the screen.
        if (event.isSuccess() && !isHandled(event.getRequestCode())) {
            switch (event.getRequestCode()) {
                case 7:
                    getSupportFragmentManager().q()
                            .r(Ids.fragment_container, new ManageNotificationsFragment(), "ManageNotificationsFragment")
                            .i();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onOptionSelected(int positionSelected) {
        // Position 1 opens notification management, and every other position does nothing here.
        switch (positionSelected) {
            case 1:
                getSupportFragmentManager().q()
                        .r(Ids.fragment_container, new ManageNotificationsFragment(), "ManageNotificationsFragment")
                        .i();
                break;
            default:
                break;
        }
    }
}
