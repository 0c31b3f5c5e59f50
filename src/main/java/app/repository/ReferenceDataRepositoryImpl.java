/*
 * Serves reference data as LiveData. Country, country-list and brand queries run the API call on
 * the background executor and post the result. Loyalty programs are looked up in the persistent
 * cache first and fetched from the API only on a miss. getLoyaltyPrograms wraps that load and
 * removes internal programs before emitting.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.checkout2.TaskExecutors;
import app.service.HotelService;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androiddata.service.webapi.model.BrandInfo;
import com.drabenix.androiddata.service.webapi.model.Country;
import com.drabenix.androiddata.service.webapi.model.LoyaltyProgramSummary;
import com.drabenix.androidcommon.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import persistence.PersistenceManager;

public class ReferenceDataRepositoryImpl implements ReferenceDataRepository {
    private static final String CACHE_KEY_LOYALTY_PROGRAM_SUMMARIES = "ValueRepository.LoyaltyProgramSummaries";
    /**
     * 1000 ms × 60 × 60 × 24 = 86,400,000 ms, so cached loyalty programs last 24 hours.
     */
    private static final int CACHE_EXPIRES_MILLIS = 1000 * 60 * 60 * 24;

    private final TaskExecutors executors;
    private final HotelService api;
    private final PersistenceManager cache;

    public ReferenceDataRepositoryImpl(TaskExecutors executors, HotelService api,
                                       GuestProfileManager guestProfileManager, PersistenceManager cache) {
        this.executors = executors;
        this.api = api;
        this.cache = cache;
    }

    @Override
    public LiveData<Country> getCountry(String countryCode) {
        MutableLiveData<Country> data = new MutableLiveData<>();

        // Each call returns a new LiveData at once. postValue is needed because the value is set
        // from the background thread, and observers receive it later on the main thread.
        executors.getBackgroundExecutor().execute(() -> {
            Country country = api.getCountry(countryCode);
            data.postValue(country);
        });

        return data;
    }

    @Override
    public LiveData<List<Country>> getCountries() {
        MutableLiveData<List<Country>> data = new MutableLiveData<>();

        executors.getBackgroundExecutor().execute(()-> {
            List<Country> countries = api.getCountries();
            data.postValue(countries);
        });

        return data;
    }

    @Override
    public LiveData<List<LoyaltyProgramSummary>> getLoyaltyPrograms() {
        // switchMap runs again for every list the load emits and maps it to a new LiveData holding
        // only the programs not marked internal.
        return Transformations.switchMap(loadLoyaltyPrograms(), programs -> {
            MutableLiveData<List<LoyaltyProgramSummary>> data = new MutableLiveData<>();

            List<LoyaltyProgramSummary> filteredPrograms = CollectionUtils.filterInto(programs, program -> !program.isInternalProgram(),
                            new ArrayList<>());

            // setValue is used here rather than postValue because switchMap calls this function on
            // the main thread.
            data.setValue(filteredPrograms);
            return data;
        });
    }

    @Override
    public LiveData<List<BrandInfo>> getBrands() {
        MutableLiveData<List<BrandInfo>> data = new MutableLiveData<>();

        executors.getBackgroundExecutor().execute(() -> {
            List<BrandInfo> brands = api.getBrands();
            data.postValue(brands);
        });

        return data;
    }

    public LiveData<List<LoyaltyProgramSummary>> loadLoyaltyPrograms() {
        MutableLiveData<List<LoyaltyProgramSummary>> data = new MutableLiveData<>();

        // A cache hit posts the stored array as a list without a network call; a miss queues the
        // API call on the background executor.
        ObjectUtils.ifPresentOrElse(cache.get(CACHE_KEY_LOYALTY_PROGRAM_SUMMARIES, LoyaltyProgramSummary[].class),
                loyaltyProgramSummaries -> data.postValue(Arrays.asList(loyaltyProgramSummaries)),
                () -> executors.getBackgroundExecutor().execute(() -> {
                    List<LoyaltyProgramSummary> values = api.getLoyaltyPrograms();
                    // A null or empty response is neither cached nor posted, so the returned
                    // LiveData then never emits a value.
                    if (CollectionUtils.isNotEmpty(values)) {
                        cache.put(CACHE_KEY_LOYALTY_PROGRAM_SUMMARIES, values.toArray(new LoyaltyProgramSummary[0]), CACHE_EXPIRES_MILLIS);
                        data.postValue(values);
                    }
                }));

        return data;
    }
}
