/*
 * Shows a welcome screen that fills a greeting with the guest's capitalized first name and the
 * guest's account number, both taken from the profile LiveData of a GuestProfileViewModel observed
 * in onCreate. The toolbar close icon and the Next menu action both leave through
 * Navigator.startNavigationWithData to the same destination and finish this activity, and Next
 * also adds a displayAccountUpdatedDialog flag. The profile button opens a different destination
 * and leaves this screen on the stack. onCreate assigns the view model, and onResume relies on it
 * to track the confirmation.
 */
package com.drabenix.android.feature.onboarding.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.base.ui.BaseActivity;
import app.guest.GuestProfileViewModel;
import app.guest.model.GuestDisplayData;
import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.Menus;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.checkout2.Navigator;
import app.checkout2.ViewModelFactories;

import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.ui.util.DebouncedClickListener;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.StringUtils;

public class ChoicePrivilegesWelcomeActivity extends BaseActivity {

    private MenuItem nextMenuItem;
    private TextView messageView;
    private LabeledTextView accountView;
    private GuestProfileViewModel viewModel;
    
    private final FirebaseUtil firebaseUtil =
            (FirebaseUtil) org.koin.java.KoinJavaComponent.get(FirebaseUtil.class);


    /**
     * ViewModelProvider runs this lambda only when no GuestProfileViewModel is retained for this
     * activity, so a rotation reuses the existing instance and its profile state.
     */
    private final ViewModelProvider.Factory viewModelFactory =
            ViewModelFactories.createSimpleFactory(() -> new GuestProfileViewModel((GuestProfileManager) org.koin.java.KoinJavaComponent.get(GuestProfileManager.class)));

    /**
     * Requests the profile destination with scrollToBottom set and does not call finish, so going
     * back returns to this welcome screen.
     */
    private void onGoToProfileClicked() {
        AnalyticsTracker.setButtonLink("GoToProfileBtn");

        Bundle extras = new Bundle();
        extras.putBoolean("scrollToBottom",
                true);

        Navigator.navigateTo(this, 44, extras, false, false);
    }

    /**
     * Runs for each profile value the LiveData delivers and rewrites both the greeting and the
     * account number each time.
     */
    private void showPrivileges(GuestDisplayData guestDisplayData) {
        messageView.setText(
                getString(StringResources.welcome_message_format,
                        StringUtils.capitalize(guestDisplayData.getFirstName()))
              );
        accountView.getValue().setText(guestDisplayData.getAccountNumber());
    }

    private void setupProfileButton() {
        TextView profileButton = findViewById(ViewIds.go_to_profile_button);
        Group profileButtonGroup = findViewById(ViewIds.go_to_profile_group);
        // The whole group is made visible, not just the button, so any other views in that group
        // appear with it.
        profileButtonGroup.setVisibility(View.VISIBLE);
        profileButton.setOnClickListener(DebouncedClickListener.wrap(view -> onGoToProfileClicked()));
    }
    
    /**
     * The close icon navigates with no extras, whereas the Next action passes the account-updated
     * flag, and both finish this screen.
     */
    @Override
    protected ActionBar setUpActionBar() {
        ActionBar actionBar = super.setUpActionBar();
        toolbar.setNavigationIcon(DrawableResIds.close_icon);
        toolbar.setNavigationContentDescription(StringResources.close);
        toolbar.setNavigationOnClickListener(
                view -> {
                    Navigator.startNavigationWithData(ChoicePrivilegesWelcomeActivity.this, null, null, 34);
                    AnalyticsTracker.setButtonLink("CloseBtn");
                    finish();
                });
        return actionBar;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_choice_privileges_welcome);

        messageView = findViewById(ViewIds.message_text);
        accountView = findViewById(ViewIds.account_number);
        

        setUpActionBar();
        setupProfileButton();
        viewModel =
                new ViewModelProvider(this, viewModelFactory)
                        .get(GuestProfileViewModel.class);

        // With the activity as lifecycle owner, profile updates reach showPrivileges only while
        // the activity is started and stop once it is destroyed.
        viewModel.getProfileStateLiveData().observe(this, this::showPrivileges);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.choice_privileges_welcome, menu);

        // Kept so that onOptionsItemSelected can compare items by identity; it stays null until
        // the menu is inflated.
        nextMenuItem = menu.findItem(ViewIds.action_next);
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == nextMenuItem) {
            AnalyticsTracker.setButtonLink("NextBTN");

            Bundle extras = new Bundle();
            extras.putBoolean("displayAccountUpdatedDialog",
                    true);
            Navigator.startNavigationWithData(ChoicePrivilegesWelcomeActivity.this, null, extras, 34);
            finish();

            return true;
        }
        // Any other item, including home handling, falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the return from the profile screen, so any once-only
        // tracking has to be enforced inside the view model.
        viewModel.trackConfirmation();
    }
}
