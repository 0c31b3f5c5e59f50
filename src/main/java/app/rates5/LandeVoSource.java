package app.rates5;

import androidx.lifecycle.LiveData;

import app.state3.Resource;

import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria;
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse;

/**
 * Failures are wrapped in Resource rather than thrown to the caller.
 */
public interface LandeVoSource {

    /*
    Fetches the room rates for the given criteria.
     */
    LiveData<Resource<LandeVoServiceResponse>> fetchLandeVo(LandeVoCriteria criteria);
}
