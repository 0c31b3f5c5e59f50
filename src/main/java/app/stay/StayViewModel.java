package app.stay;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.checkout2.HotelUtil;
import app.checkout2.TaskExecutors;
import app.service.ChoiceServicesProvider;
import app.state3.Resource;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;

/**
 * Activity-scoped data behind the current-stay screen: the stay's hotel, loaded once on the
 * background executor when the view model is created, and the signed-in guest's profile.
 */
public class StayViewModel extends ViewModel {
    private final GuestProfileManager guestProfileManager;
    private final MutableLiveData<Resource<HotelInfo>> stayState = new MutableLiveData<>();

    public StayViewModel(TaskExecutors taskExecutors, GuestProfileManager guestProfileManager, String hotelId) {
        this.guestProfileManager = guestProfileManager;
        stayState.setValue(Resource.loading());
        taskExecutors.getBackgroundExecutor().execute(() -> loadHotel(hotelId));
    }

    /**
     * Runs off the main thread, so it only posts. A missing hotel or a thrown exception ends in
     * FAILURE.
     */
    private void loadHotel(String hotelId) {
        try {
            HotelInfo hotel = ChoiceServicesProvider.getInstance().getHotelInfo(hotelId, null, HotelUtil.buildOptionalAttributes());
            if (hotel != null) {
                stayState.postValue(Resource.success(hotel));
            } else {
                stayState.postValue(Resource.error(null, null));
            }
        } catch (Exception e) {
            stayState.postValue(Resource.error(e, null));
        }
    }

    public LiveData<Resource<HotelInfo>> getStayState() {
        return stayState;
    }

    public LiveData<GuestProfile> getProfile() {
        return guestProfileManager.getGuestProfileLiveData();
    }
}
