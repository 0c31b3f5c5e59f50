/*
 * Hosts the rapid book checkout. It reads the session key, session value and reservation from the
 * launching intent and passes them to a checkout dialog fragment, which it shows only on first
 * creation.
 */
package com.drabenix.android.feature.rapidbookcheckout.ui;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import checkout.RapidBookCheckoutFragment;

import com.drabenix.android.model.Reservation;

import resources.Extras;
import resources.Layouts;

public class RapidBookCheckoutActivity extends BaseActivity {

    /**
     * Both session fields stay null when the matching extra is absent, and the null values are
     * then passed to the fragment unchanged.
     */
    private String sessionKey;
    private String sessionValue;

    private Reservation reservation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_rapid_book_checkout);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(Extras.EXTRA_SESSION_KEY)) {
                sessionKey = intent.getStringExtra(Extras.EXTRA_SESSION_KEY);
            }
            if (intent.hasExtra(Extras.EXTRA_SESSION_VALUE)) {
                sessionValue = intent.getStringExtra(Extras.EXTRA_SESSION_VALUE);
            }

            if (intent.hasExtra(Extras.EXTRA_RESERVATION)) {
                // The reservation arrives as a Parcelable; without this extra it stays null.
                reservation = intent.getParcelableExtra(Extras.EXTRA_RESERVATION);
            }

            // Runs only on first creation; after recreation the fragment manager restores the
            // dialog. With a null intent no fragment is shown.
            if (savedInstanceState == null) {
                RapidBookCheckoutFragment.newInstance(sessionKey, sessionValue, reservation)
                        .s0(getSupportFragmentManager(), "RapidBookCheckoutFragment");
            }
        }
    }
}
