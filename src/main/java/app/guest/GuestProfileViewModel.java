/*
 * Turns the profile manager's responses into a guest's first name and loyalty account number,
 * exposed as LiveData, and sends a confirmation screen event to analytics. The last response is
 * kept so the tracking call can label the customer type from it.
 */
package app.guest;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenEvent;
import app.guest.model.GuestDisplayData;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import java.util.HashMap;
import java.util.Map;

public class GuestProfileViewModel extends ViewModel {

    private final MediatorLiveData<GuestDisplayData> profileState = new MediatorLiveData<>();

    /**
     * Null until the first non-null response arrives; trackConfirmation reads it.
     */
    private GuestProfileServiceResponse guestProfile;

    public GuestProfileViewModel(GuestProfileManager guestProfileManager) {
        // Null responses are skipped, leaving both the saved profile and the last emitted value
        // untouched; the source is only observed while profileState has active observers.
        profileState.addSource(guestProfileManager.getResponseLiveData(), response -> {
            if (response != null) {
                guestProfile = response; // save for later

                GuestDisplayData.Address2 data = new GuestDisplayData.Address2();

                data.setFirstName(response.getGuestProfile().getFirstName())
                        .setLoyaltyAccountNumber(response.getGuestProfile().getLoyaltyAccountNumber());

                profileState.setValue(data.build());
            }
        });
    }

    /**
     * Each call wraps profileState in a new distinctUntilChanged LiveData, which drops values
     * equal to the previous one.
     */
    public LiveData<GuestDisplayData> getProfileStateLiveData() {
        return Transformations.distinctUntilChanged(profileState);
    }

    public void trackConfirmation() {
        ScreenEvent event = new ScreenEvent();
        Map<String, String> customDimension = new HashMap<>();
        customDimension.put("&&events", new StringBuilder().append("event1").append(", ").append("event2").toString());
        customDimension.put("CustomerType", AnalyticsTracker.getOnlineProfileLabel(guestProfile));
        event.setScreenName("New Member Confirmation");
        Analytics.trackScreen(event, customDimension);
    }
}
