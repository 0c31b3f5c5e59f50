/*
 * Shows the guest's address, phone and payment card as a checklist built from RapidBookViewModel
 * state, and returns RESULT_OK and closes as soon as all three are present. For each missing item
 * the row gets an "incomplete" accessibility description, and the edit buttons open an address or
 * card editor, or the account update screen when the online account is not active. The latest
 * profile is kept in guestProfile, which both the state callback and the click listeners read.
 * Profile updates arrive over EventBus, which is registered only between onResume and onPause, and
 * are passed on to the view model.
 */
package com.drabenix.android.feature.rapidbook.ui;

import accountedit.AddressEditFragment;
import accountedit.CardEditFragment;

import analytics.Analytics;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import com.drabenix.android.feature.account.update.ui.AccountUpdateActivity;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import di.ViewModelDependency;

import events.GuestProfileUpdatedEvent;

import helpers.ViewModelFactories;
import helpers.Views;

import rapidbookmodel.RapidBookState;

import rapidbookviewmodel.RapidBookViewModel;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

public class RapidBookActivity extends BaseActivity {

    /**
     * Builds the view model with a saved-state handle plus the Application and ViewModelDependency
     * resolved from Koin; the factory is created when the activity is constructed, before
     * onCreate.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.withSavedState(this, savedHandle -> new RapidBookViewModel(
            (Application) org.koin.java.KoinJavaComponent.get(Application.class),
            savedHandle,
            (ViewModelDependency) org.koin.java.KoinJavaComponent.get(ViewModelDependency.class)));

    private RapidBookViewModel viewModel;

    /**
     * Holds the latest profile from a state or an update event; click listeners read it when
     * clicked, not when bound, so they always use the newest value.
     */
    private GuestProfileServiceResponse guestProfile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_rapid_book);
        setupToolbar();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RapidBookViewModel.class);
        viewModel.getState().i(this, this::showProfileState);
    }

    /**
     * Both the missing-address and missing-phone branches call this on the same edit_address view;
     * setOnClickListener replaces any earlier listener, so calling it twice leaves one listener.
     */
    private void bindAddressEditor(View editAddress) {
        bindAddressEdit(editAddress);
    }

    private void bindAddressEdit(View editButton) {
        // A null account status counts as not active, so those guests are sent to the account
        // update screen instead of the in-place address editor.
        if (guestProfile.getOnlineAccountStatus() != null && guestProfile.getOnlineAccountStatus().equals(OnlineAccountStatus.ACTIVE)) {
            editButton.setOnClickListener(v -> {
                Analytics.trackEvent("RapidBook_EditAddressBTN");
                AddressEditFragment.newInstance(guestProfile.getGuestProfile(), true).s0(getSupportFragmentManager(), "UserAccountEditFragment");
            });
        } else {
            bindAccountUpdateEdit(editButton);
        }
    }

    /**
     * Logs the same analytics event name as the address editor, so both kinds of address-edit tap
     * are counted together.
     */
    private void bindAccountUpdateEdit(View editButton) {
        editButton.setOnClickListener(v -> {
            Analytics.trackEvent("RapidBook_EditAddressBTN");
            startActivity(new Intent(RapidBookActivity.this, AccountUpdateActivity.class));
        });
    }

    /**
     * Stores the profile before anything else because bindAddressEdit dereferences guestProfile
     * while binding. Example: address present, phone and card missing → the address check is
     * shown, edit_address is bound through the phone branch, and both edit buttons stay visible.
     */
    private void showProfileState(RapidBookState state) {
        this.guestProfile = state.getGuestProfile();
        if (state.hasAddress() && state.hasPhone() && state.hasPaymentCard()) {
            setResult(RESULT_OK);
            finish();
        } else {
            View containerCurrentAddress = findViewById(Ids.container_current_address);
            View containerPhoneAddress = findViewById(Ids.container_phone_address);
            View containerPaymentCard = findViewById(Ids.container_payment_card);
            TextView editAddress = (TextView) findViewById(Ids.edit_address);
            TextView editCard = (TextView) findViewById(Ids.edit_card);
            TextView containerCurrentAddressCheck = (TextView) findViewById(Ids.current_address_check);
            TextView containerPhoneAddressCheck = (TextView) findViewById(Ids.phone_address_check);
            TextView containerPaymentCardCheck = (TextView) findViewById(Ids.payment_card_check);
            ImageView containerCurrentAddressIcon = findViewById(Ids.current_address_icon);
            ImageView containerPhoneAddressIcon = findViewById(Ids.phone_address_icon);
            ImageView containerPaymentCardIcon = findViewById(Ids.payment_card_icon);
            if (state.hasAddress()) {
                containerCurrentAddressCheck.setVisibility(View.VISIBLE);
                containerCurrentAddressIcon.setSelected(true);
                containerCurrentAddress.setContentDescription(getString(Strings.address_complete_description));
            } else {
                containerCurrentAddress.setContentDescription(getString(Strings.address_incomplete_description));
                bindAddressEditor(editAddress);
            }

            if (state.hasPhone()) {
                containerPhoneAddressCheck.setVisibility(View.VISIBLE);
                containerPhoneAddressIcon.setSelected(true);
                containerPhoneAddress.setContentDescription(getString(Strings.phone_complete_description));
            } else {
                containerPhoneAddress.setContentDescription(getString(Strings.phone_incomplete_description));
                // A missing phone is also edited through the address button, so the address editor
                // covers both fields.
                bindAddressEditor(editAddress);
            }

            if (state.hasPaymentCard()) {
                containerPaymentCardCheck.setVisibility(View.VISIBLE);
                containerPaymentCardIcon.setSelected(true);
                containerPaymentCard.setContentDescription(getString(Strings.card_complete_description));
            } else {
                containerPaymentCard.setContentDescription(getString(Strings.card_incomplete_description));
                // The card editor is built from guestProfile at click time, so a profile updated
                // by an event is used.
                editCard.setOnClickListener(v -> {
                    Analytics.trackEvent("RapidBook_EditCardBTN");
                    CardEditFragment.newInstance(guestProfile.getGuestProfile()).s0(getSupportFragmentManager(), "UserAccountEditFragment");
                });
            }
            // The address button is shown when either address or phone is missing; e.g. address
            // present and phone missing gives !(true && false) = visible.
            Views.setVisible(editAddress, !(state.hasAddress() && state.hasPhone()));
            Views.setVisible(editCard, !state.hasPaymentCard());
        }
    }

    /**
     * Responses that are null are ignored; otherwise the profile is stored and handed to the view
     * model.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(GuestProfileUpdatedEvent event) {
        if (event.getResponse() != null) {
            this.guestProfile = event.getResponse();
            viewModel.updateGuestProfile(this.guestProfile);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause means update events posted while the screen is not in the
        // foreground are not delivered here.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered guard matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }
}
