/*
 * Requests the location content for an address once, on a background executor started from the
 * constructor, and exposes the result as LiveData. The result is published with postValue because
 * it arrives off the main thread. Any exception is logged, no value is posted, and observers get
 * nothing. Each new instance makes its own request.
 */
package cancellation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androiddata.service.webapi.model.Address;
import com.drabenix.androiddata.service.webapi.model.LocationContent;

import java.util.List;

import app.service.ChoiceServicesProvider;

import app.checkout2.TaskExecutors;

public class LocationContentViewModel extends ViewModel {
    private MutableLiveData<List<LocationContent>> locationContent = new MutableLiveData<>();

    /**
     * The address must be non-null. Its city, subdivision and country are passed in that order.
     */
    public LocationContentViewModel(Address address, TaskExecutors taskExecutors) {
        taskExecutors.getBackgroundExecutor().execute(() -> {
            try {
                List<LocationContent> content =
                        ChoiceServicesProvider.getInstance()
                                .getLocationContent(
                                        address.getCity(), address.getSubdivision(), address.getCountry());

                locationContent.postValue(content);
            } catch (Exception e) {
                Logger2.error("Failed to get location content.", e);
            }
        });
    }

    public LiveData<List<LocationContent>> getLocationContent() {
        return this.locationContent;
    }
}
