/*
 * An image view that toggles whether one hotel is a favorite of the signed-in guest, using the
 * selected state as the favorite flag. A click without an account posts a SignInRequestEvent
 * carrying the hotel code, and onEvent replays the click when a successful result brings back the
 * same code. With an account, the view disables and animates itself. It then adds the hotel at
 * once or, after a confirmation dialog, removes it through the Listener or a
 * RemoveFavoriteHotelTask. The task callbacks update the cached guest favorites, set the selected
 * state, re-enable the view and post a FavoriteHotelsChangedEvent.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.androidcommon.util.StringUtil;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponse;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

import base.SignIn;

import events.FavoriteHotelsChangedEvent;
import events.SignInRequestEvent;

import java.util.ArrayList;
import java.util.List;

import qm0.c_2;
import qm0.l_2;

import res.Animations;
import res.Strings;

import tasks.AddFavoriteHotelTask;
import tasks.RemoveFavoriteHotelTask;
import tasks.ServiceTask;

public class FavoriteHotelIndicator extends AppCompatImageView {

    /**
     * Lets a host take over removal: when set, confirming the dialog calls remove and no
     * RemoveFavoriteHotelTask is started from this view, and cancelling calls onCancel.
     */
    public interface Listener {

        void onCancel();

        void remove(String hotelCode);

    }

    private Listener listener;

    /**
     * Compared with equals in onEvent and in both callbacks, so it is expected to be non-null once
     * the view can get clicks or sign-in results.
     */
    private String hotelCode;

    /**
     * Used only for accessibility descriptions, and null or empty falls back to the wording
     * without a name.
     */
    private String hotelName;

    public FavoriteHotelIndicator(Context context) {
        this(context, null);
    }

    public FavoriteHotelIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Clicks go through handleClick, which onEvent also calls to resume after sign-in.
        setOnClickListener(v -> handleClick());
    }

    private void handleClick() {
        Analytics.trackButton("FaveBTN");

        // A missing sign-in flag or a missing account both count as signed out.
        if (!ChoiceData.getInstance().isSignedIn() || ChoiceData.getInstance().getAccount() == null) {
            // Ask for sign-in; the hotel code comes back with the result so the toggle can resume
            Bundle data = new Bundle();
            data.putString("hotelCode", hotelCode);
            c_2.c().m(new SignInRequestEvent(data, 0));
        } else {
            // The view stays disabled until a callback or the dialog's cancel path re-enables it,
            // so a second request cannot start while one is pending.
            setEnabled(false);
            startAnimation(AnimationUtils.loadAnimation(getContext(), Animations.favorite_toggle));

            // Selected means the hotel is already a favorite, so removal needs confirmation while
            // adding happens immediately.
            if (isSelected()) {
                showRemoveDialog();
            } else {
                addFavorite();
            }
        }
    }

    private void addFavorite() {
        // The callback keeps its own copy of the code, so a response for an earlier hotel still
        // updates the profile and event with that hotel's code.
        new AddFavoriteHotelTask(hotelCode, new AddFavoriteCallback(hotelCode)).execute();
    }

    private void showRemoveDialog() {
        // A single-element array lets the lambdas share a flag recording that this view started a
        // removal task, so the handler passed to l leaves the view disabled for
        // RemoveFavoriteCallback to restore.
        final boolean[] removalPending = {false};
        // Cancel notifies the listener, then undoes the disabled state and the animation started
        // in handleClick.
        new AlertDialog.Builder(getContext()).r(Strings.remove_favorite_title).g(Strings.remove_favorite_message).i(Strings.remove_favorite_cancel, (dialog, which) -> {
            Analytics.trackButton("CancelBTN");

            if (listener != null) {
                listener.onCancel();
            }

            setEnabled(true);
            clearAnimation();
        }).o(Strings.remove_favorite_confirm, (dialog, which) -> {
            Analytics.trackButton("RemoveBTN");

            if (listener != null) {
                listener.remove(hotelCode);
            } else {
                // Set before the task starts, so the handler passed to l sees it and does not
                // re-enable the view early.
                removalPending[0] = true;
                new RemoveFavoriteHotelTask(hotelCode, new RemoveFavoriteCallback(hotelCode)).execute();
            }
        }).l(dialog -> {
            if (!removalPending[0]) {
                setEnabled(true);
                clearAnimation();
            }
        }).a().show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // r is called only when k(this) is false and v only when it is true, which keeps repeated
        // attach or detach from pairing up wrongly.
        if (!c_2.c().k(this)) {
            c_2.c().r(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (c_2.c().k(this)) {
            c_2.c().v(this);
        }
    }

    // Resumes the toggle once sign-in started for this hotel has succeeded
    @l_2
    public void onEvent(SignIn.ResultEvent event) {
        // Each indicator gets the same result, so only the one bound to the returned code resumes;
        // for example, a result for code A replays the click only on the view whose hotelCode is
        // A.
        if (event.isSuccessful()
                && event.getExtras() != null
                && event.getExtras().containsKey("hotelCode")) {
            String hotelCode = event.getExtras().getString("hotelCode");
            if (this.hotelCode.equals(hotelCode)) {
                handleClick();
            }
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports checked exactly when selected, matching the node info below.
        event.setChecked(isSelected());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Exposed as a checkable control, with the description picked from four strings by the
        // selected state and by whether hotelName is empty.
        info.setCheckable(true);
        info.setChecked(isSelected());
        if (isSelected()) {
            if (!StringUtil.isEmpty(hotelName)) {
                info.setContentDescription(getResources().getString(Strings.favorite_selected_description, hotelName));
            } else {
                info.setContentDescription(getResources().getString(Strings.favorite_selected_description_no_name));
            }
        } else {
            if (!StringUtil.isEmpty(hotelName)) {
                info.setContentDescription(getResources().getString(Strings.favorite_unselected_description, hotelName));
            } else {
                info.setContentDescription(getResources().getString(Strings.favorite_unselected_description_no_name));
            }
        }
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private class AddFavoriteCallback implements ServiceTask.Callback<BaseServiceResponse> {

        private String hotelCode;

        AddFavoriteCallback(String hotelCode) {
            this.hotelCode = hotelCode;
        }

        private void sendAnalytics() {
            AnalyticsEvent analyticsData = new AnalyticsEvent();
            analyticsData.setEventType(16);
            AnalyticsTracker.track(analyticsData);
        }

        @Override
        public void onSuccess(BaseServiceResponse result) {
            Toast.makeText(getContext(), Strings.favorite_added, Toast.LENGTH_SHORT).show();

            // With no account the list update is skipped, but the toast, UI reset and event still
            // happen.
            if (ChoiceData.getInstance().getAccount() != null) {
                Guest user = ChoiceData.getInstance().getAccount().getGuestProfile();

                List<String> favorites = user.getFavoriteHotels();
                // A missing list is created and stored on the profile, so the code is recorded
                // even on the first favorite.
                if (favorites == null) {
                    favorites = new ArrayList<>();
                    user.setFavoriteHotels(favorites);
                }
                // The code is appended without checking the list, so one already present appears
                // twice.
                favorites.add(hotelCode);
            }

            clearAnimation();

            // The view is selected only if it still shows the hotel this request was for; a view
            // rebound in the meantime keeps its state but is still re-enabled.
            if (FavoriteHotelIndicator.this.hotelCode.equals(hotelCode)) {
                setSelected(true);
            }
            setEnabled(true);

            sendAnalytics();
            Analytics.trackEvent("Add to Favorites - Success");
            // Other screens hear of the change through this event, which carries the code the
            // request was made with.
            c_2.c().m(new FavoriteHotelsChangedEvent(hotelCode));
        }

        @Override
        public void onError(Exception e) {
            // The selected state and the cached list are left as they were, and only the
            // clickable, unanimated view is restored.
            Toast.makeText(getContext(), Strings.favorite_add_error, Toast.LENGTH_SHORT).show();

            clearAnimation();
            setEnabled(true);

            Analytics.trackEvent("Add to Favorites - Error");
        }

    }

    private class RemoveFavoriteCallback implements ServiceTask.Callback<BaseServiceResponse> {

        private String hotelCode;

        RemoveFavoriteCallback(String hotelCode) {
            this.hotelCode = hotelCode;
        }

        private void sendAnalytics() {
            AnalyticsEvent analyticsData = new AnalyticsEvent();
            analyticsData.setEventType(17);
            AnalyticsTracker.track(analyticsData);
        }

        @Override
        public void onSuccess(BaseServiceResponse result) {
            Toast.makeText(getContext(), Strings.favorite_removed, Toast.LENGTH_SHORT).show();

            if (ChoiceData.getInstance().getAccount() != null) {
                Guest user = ChoiceData.getInstance().getAccount().getGuestProfile();

                List<String> favorites = user.getFavoriteHotels();
                // An empty list created here is stored on the profile, and removing from it
                // changes nothing.
                if (favorites == null) {
                    favorites = new ArrayList<>();
                    user.setFavoriteHotels(favorites);
                }
                // List.remove(Object) drops only the first matching entry, and a code not present
                // leaves the list unchanged.
                favorites.remove(hotelCode);
            }

            clearAnimation();

            // As with adding, a view that now shows another hotel keeps its selected state.
            if (FavoriteHotelIndicator.this.hotelCode.equals(hotelCode)) {
                setSelected(false);
            }
            setEnabled(true);

            sendAnalytics();
            Analytics.trackEvent("Remove from Favorites - Success");
            c_2.c().m(new FavoriteHotelsChangedEvent(hotelCode));
        }

        @Override
        public void onError(Exception e) {
            // A failed removal keeps the hotel selected and the list untouched, only re-enabling
            // the view.
            Toast.makeText(getContext(), Strings.favorite_remove_error, Toast.LENGTH_SHORT).show();

            clearAnimation();
            setEnabled(true);

            Analytics.trackEvent("Remove from Favorites - Error");
        }

    }

}
