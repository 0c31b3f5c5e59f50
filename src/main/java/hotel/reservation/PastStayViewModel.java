/*
 * Backs a past-stay screen for one reservation, which must be non-null because the constructor
 * reads its hotel id. The constructor wires two MediatorLiveData: hotelInfo mirrors the
 * repository's hotel info for that hotel with media and contact attributes, and hotelSaved is
 * derived from the guest manager's list. fetchFolioPdf runs a FolioPdfTask on the background
 * executor, which posts loading, then success or error into a new LiveData returned to the caller.
 * trackPastStayDetails reports a screen view with stay timing fields and also notifies the Braze
 * tracker when one is present.
 */
package hotel.reservation;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenEvent;
import app.checkout2.TaskExecutors;
import app.service.ChoiceServicesProvider;
import app.state3.Resource;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.util.braze.BrazeAnalytics;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute;
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus;
import com.drabenix.androiddata.service.webapi.model.request.FolioPdfCriteria;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponseKt;
import com.drabenix.androiddata.service.webapi.model.response.FolioPdfServiceResponse;

import hotel.datamanager.HotelRepository;

import java.io.File;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PastStayViewModel extends AndroidViewModel {
    /**
     * Hotel attributes requested for the stay's hotel: related media and contact.
     */
    private static final Set<HotelOptionalAttribute> HOTEL_ATTRIBUTES = EnumSet.of(
            HotelOptionalAttribute.RELATIVE_MEDIA, HotelOptionalAttribute.CONTACT);

    private BrazeAnalytics tracker;
    private TaskExecutors appExecutors;

    private ReservationSummary reservation;
    private GuestProfileManager guestManager;
    private MediatorLiveData<HotelInfo> hotelInfo = new MediatorLiveData<>();
    private MediatorLiveData<Boolean> hotelSaved = new MediatorLiveData<>();

    public PastStayViewModel(Application application,
                             TaskExecutors appExecutors,
                             HotelRepository hotelRepository,
                             GuestProfileManager guestManager,
                             ReservationSummary reservation,
                             BrazeAnalytics tracker) {
        super(application);
        this.appExecutors = appExecutors;
        this.reservation = reservation;
        this.guestManager = guestManager;
        this.tracker = tracker;

        // Every emission from the repository, null included, replaces hotelInfo's value.
        hotelInfo.addSource(hotelRepository.getHotelInfo(reservation.getHotelId(), HOTEL_ATTRIBUTES), hotelInfo::setValue);

        // True while this stay's hotel is not among the listed hotel ids
        hotelSaved.addSource(guestManager.getSavedUsernames(), hotelCodes -> {
            hotelSaved.setValue(!CollectionUtils.anyMatch(hotelCodes, hotelId -> hotelId.equals(reservation.getHotelId())));
        });
    }

    /**
     * Delegates to the guest manager with this stay's hotel id and holds no state of its own.
     */
    public LiveData<Resource<Boolean>> getRoomStatus(){
        return guestManager.verifyEmailAddress(reservation.getHotelId());
    }

    /**
     * Each call returns its own LiveData. With no executors the task never runs, so the returned
     * LiveData never receives a value.
     */
    public MutableLiveData<Resource<FolioPdfServiceResponse>> fetchFolioPdf(String confirmationNumber) {
        MutableLiveData<Resource<FolioPdfServiceResponse>> result = new MutableLiveData<>();
        if (appExecutors != null) {
            appExecutors.getBackgroundExecutor().execute(new FolioPdfTask(confirmationNumber, result));
        }
        return result;
    }


    public LiveData<HotelInfo> getHotelInfo(){
        return hotelInfo;
    }

    public LiveData<Boolean> isHotelSaved(){
        return hotelSaved;
    }

    /**
     * The returned LiveData is ignored; hotelSaved keeps observing the one obtained in the
     * constructor.
     */
    public void refreshGuests(){
        guestManager.getSavedUsernames();
    }

    public void trackPastStayDetails() {
        ScreenEvent screenEvent = new ScreenEvent();
        screenEvent.setScreenName("Past Stay Details");

        Map<String, String> map = new HashMap<>();
        ReservationSummary reservation = this.reservation;
        // Timing fields are added only when both dates exist. The screen is tracked in any case,
        // possibly with an empty map.
        if (reservation != null) {
            if(reservation.getCheckInDate() != null && reservation.getCheckOutDate() != null) {
                map.put("STAY_TIME", AnalyticsTracker.getStayDayType(reservation.getCheckInDate(), reservation.getNights()));
                map.put("DAYIN_DAYOUT", AnalyticsTracker.formatDayRange(reservation.getCheckInDate(), reservation.getCheckOutDate()));
            }
        }
        Analytics.trackScreen(screenEvent, map);
        if(tracker != null){
            // Receives the reservation even when it is null.
            tracker.trackPastStayDetailsViewed(reservation);
        }
    }

    /**
     * Reads the enclosing view model's reservation and application, so it is tied to that
     * instance.
     */
    private class FolioPdfTask implements Runnable {
        private String confirmationId;
        private MutableLiveData<Resource<FolioPdfServiceResponse>> result;

        public FolioPdfTask(String confirmationId, MutableLiveData<Resource<FolioPdfServiceResponse>> result) {
            this.confirmationId = confirmationId;
            this.result = result;
        }

        private FolioPdfCriteria buildCriteria() {
            FolioPdfCriteria criteria = new FolioPdfCriteria();
            // getExternalFilesDir can return null when external storage is unavailable;
            // getAbsolutePath then throws, and run posts the exception as an error.
            File storageDir = PastStayViewModel.this.getApplication().getExternalFilesDir("invoices");

            criteria.setHotelId(reservation.getHotelId());
            criteria.setBrandCode(reservation.getBrandCode());
            criteria.setConfirmationId(confirmationId);
            criteria.setCheckInDate(reservation.getCheckInDate());
            criteria.setDestinationDir(storageDir.getAbsolutePath());

            return criteria;
        }

        @Override
        public void run() {
            // postValue is used because this runs off the main thread. LiveData may merge quick
            // successive posts, so observers can miss the loading state and see only the final
            // result.
            result.postValue(Resource.loading());
            try {
                FolioPdfServiceResponse response = ChoiceServicesProvider.getInstance().getFolioPdf(buildCriteria());
                // Errors are checked before status. If there are no errors and the status is not
                // OK, an error resource is posted after loading.
                if (BaseServiceResponseKt.hasAnyError(response)) {
                    result.postValue(Resource.error(null, BaseServiceResponseKt.getAllErrors(response)));
                } else if (ResponseStatus.OK == response.getStatus()) {
                    result.postValue(Resource.success(response));
                } else {
                    result.postValue(Resource.error(null, BaseServiceResponseKt.getAllErrors(response)));
                }
            } catch (Exception e) {
                // Any failure, including while building the criteria, becomes an error resource
                // that carries the exception and a null error list.
                result.postValue(Resource.error(e, null));
            }
        }
    }

}
