/*
 * Hosts SearchFragment and acts as its listener. When a search is chosen, it stores the
 * reservation globally, saves the brand filter and the search, and may start a search. It then
 * returns the reservation to the caller and finishes. It also updates the toolbar when the
 * fragment's title or message changes, and it handles permission results: grants are forwarded to
 * the fragment and denials raise a dialog, each after a short delay.
 */
package com.drabenix.android.feature.search.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;

import base.ToolbarActivity;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.enums.Brand;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.android.prefs.SearchPreferences;
import com.drabenix.androidcommon.util.StringUtil;

import helpers.Permissions;
import helpers.SearchNavigator;

import java.util.EnumSet;

import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

import searchui.SearchFragment;

public class SearchActivity extends ToolbarActivity implements SearchFragment.Listener {

    /**
     * Created with no argument, so it posts to the looper of the thread that creates the activity.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activity_search);

        final Bundle extras = getIntent().getExtras();
        final Uri data = getIntent().getData();
        // Adds the fragment only on first creation, since the fragment manager restores it after
        // recreation; the "SearchFragment" tag must match the one used when permission results are
        // handled.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .q()
                    .r(Ids.fragment_container, SearchFragment.newInstance(extras, data), "SearchFragment")
                    .i();
        }
    }

    @Override
    public void onSearchSelected(Reservation reservation, Brand brand, boolean launchedFromWidget) {
        // Assign the new reservation to the global singleton
        ChoiceData.getInstance().setReservation(reservation);

        final SearchPreferences preferences = new SearchPreferences(this);
        // A null brand leaves the saved brand filter as it was.
        if (brand != null) {
            preferences.setBrands(EnumSet.of(brand));
        }

        // A widget launch always starts the search. Otherwise the search starts only when no
        // caller is waiting for a result; a waiting caller gets the reservation back instead.
        if (launchedFromWidget) {
            SearchNavigator.startSearch(this, reservation, true);
        } else {
            if (getCallingActivity() == null) {
                SearchNavigator.startSearch(this, reservation, false);
            }
        }
        // The search is saved in either case, whether or not a search was started.
        SearchNavigator.saveSearch(preferences, reservation);

        final Intent resultIntent = new Intent();
        // Callers read the chosen reservation from the "reservationDTO" extra.
        resultIntent.putExtra("reservationDTO", reservation);
        setResult(RESULT_OK, resultIntent);
        ActivityCompat.q(SearchActivity.this);
    }

    @Override
    public void requestSearchPermissions() {
        // Request code 1 marks search permissions; onRequestPermissionsResult uses it to choose
        // the grant callback and the denial dialog.
        ActivityCompat.requestPermissions(this, Permissions.SEARCH_PERMISSIONS, 1);
    }

    @Override
    public void onCloseRequested() {
        // Nothing to do here.
    }

    @Override
    public void onTitleChanged(Brand currentBrand, CharSequence title, CharSequence subtitle) {
        // The toolbar is set up again on every call, then the close icon is applied. A title or
        // subtitle is applied only when there is no brand, and an empty one keeps the current
        // text.
        setupToolbar();
        if (currentBrand == null) {
            if (!StringUtil.isEmpty(title)) {
                setTitle(title);
            }
            if (!StringUtil.isEmpty(subtitle)) {
                toolbarHeader.setSubtitle(subtitle);
            }
        }
        toolbar.setNavigationIcon(Drawables.ic_close);
        toolbar.setNavigationContentDescription(Strings.navigation_close);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Set when any result is granted, not only the first; e.g. [DENIED, GRANTED] gives true.
        boolean firstPermGranted = false;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                firstPermGranted = true;
                break;
            }
        }
        final SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().l0("SearchFragment");

        // An empty result array, as from a cancelled request, or a missing fragment takes the
        // denied branch.
        if (grantResults.length > 0 && firstPermGranted && searchFragment != null) {
            // The fragment is notified after a 100 ms delay. Code 1 calls
            // onSearchPermissionsGranted and any other code calls onPermissionsGranted; both
            // stored denial flags are then cleared.
            handler.postDelayed(() -> {
                if (requestCode == 1) {
                    searchFragment.onSearchPermissionsGranted();
                } else {
                    searchFragment.onPermissionsGranted();
                }
                MemberPreferences memberPrefs = new MemberPreferences(
                        SearchActivity.this.getApplicationContext());
                memberPrefs.setPermissionDenied(false);
                memberPrefs.setPermissionPermanentlyDenied(false);
            }, 100);
        } else {
            handler.postDelayed(() -> {
                // On denial, code 1 shows the permission-denied dialog and any other code a plain
                // message dialog, with the same title and text.
                if (requestCode == 1) {
                    showPermissionDeniedDialog(getString(Strings.permission_required_title), getString(Strings.permission_required_message));
                } else {
                    showMessageDialog(getString(Strings.permission_required_title), getString(Strings.permission_required_message));
                }
            }, 100);
        }

    }

    @Override
    public void onMessageChanged(String message) {
        // Passes the fragment's message straight to the toolbar header.
        toolbarHeader.setMessage(message);
    }
}
