/*
 * Declares lookups of reference data: one country by code, all countries, loyalty programs and
 * brands. Each is returned as LiveData that callers observe for the result.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import com.drabenix.androiddata.service.webapi.model.BrandInfo;
import com.drabenix.androiddata.service.webapi.model.Country;
import com.drabenix.androiddata.service.webapi.model.LoyaltyProgramSummary;

import java.util.List;

public interface ReferenceDataRepository {
    LiveData<Country> getCountry(String countryCode);
    LiveData<List<Country>> getCountries();
    LiveData<List<LoyaltyProgramSummary>> getLoyaltyPrograms();
    LiveData<List<BrandInfo>> getBrands();
}
