package app.rates5;

import androidx.lifecycle.i0_2;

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
    i0_2<Resource<LandeVoServiceResponse>> fetchLandeVo(LandeVoCriteria criteria);
}
