package app.rates5;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.checkout2.TaskExecutors;
import app.service.HotelService;
import app.state3.Resource;

import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponseKt;
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse;

public class LandeVoFetcher implements LandeVoSource {

    private final HotelService api;
    private final TaskExecutors executor;

    public LandeVoFetcher(TaskExecutors executors, HotelService api) {
        this.api = api;
        this.executor = executors;
    }

    /**
     * Fetches the room rates on a background executor through {@link HotelService}
     * and posts the outcome as a {@link Resource}, starting with a loading state.
     *
     * @return live data holding the loading, success or failure state of the request
     */
    @Override
    public LiveData<Resource<LandeVoServiceResponse>> fetchLandeVo(LandeVoCriteria criteria) {

        final MutableLiveData<Resource<LandeVoServiceResponse>> result = new MutableLiveData<>();
        // Loading is set before the task is queued, so it always comes before the outcome.
        result.postValue(Resource.loading());

        executor.getBackgroundExecutor().execute( () -> {
            try {
                // The service call runs on the background executor, not on the calling thread.
                LandeVoServiceResponse serviceResponse = api.fetchLandeVo(criteria);
                // Check for Service Level Errors
                if (BaseServiceResponseKt.hasAnyError(serviceResponse))
                    result.postValue(Resource.error(null, BaseServiceResponseKt.getAllErrors(serviceResponse)));
                else
                    result.postValue(Resource.success(serviceResponse));

            } catch (Exception e) {
                // A thrown exception gives a failure with the exception and no error map.
                // Service-level errors carry the map and no exception.
                Logger2.error("Failed to fetch room rates.", e);
                result.postValue( Resource.error(e, null) );
            }
        });
        // Returned at once, before the request finishes, with the loading state already set.
        return result;
    }
}
