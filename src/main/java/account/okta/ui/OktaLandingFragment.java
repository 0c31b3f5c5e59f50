/*
 * Shows a landing page whose setup button logs an analytics tap and then opens the online account
 * setup screen. Each resume records a screen view.
 */
package account.okta.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics2.AnalyticsTracker;

import app.hotelinfo.ui.BaseFragment;

import com.drabenix.android.feature.account.setup.ui.OnlineAccountSetupActivity;
import com.drabenix.androidcommon.util.ViewUtils;

import app.resid.LayoutIds;
import app.resid.ViewIds;

/**
 * Landing page that leads to the online account setup.
 */
public class OktaLandingFragment extends BaseFragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.oktaLandingPage, container, false);

        // The listener is set on every inflation, so a recreated view gets a working button again.
        ViewUtils.findView(rootView, ViewIds.setupAccountButton)
                .setOnClickListener(
                        v -> {
                            AnalyticsTracker.setButtonLink("ChooseUNPWBTN");
                            startActivity(
                                    new Intent(getContext(), OnlineAccountSetupActivity.class));
                        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the setup screen logs this page again.
        trackScreen("Okta New Landing Page");
    }
}
