/*
 * Exposes one hotel's map pin and single-line address as LiveData. The constructor attaches the
 * repository's hotel info for the given code as a source. Each non-null emission is copied into a
 * fresh MapPoint, with the brand logo resource name chosen from brand, product and country, and
 * posted as a MapItem. A null emission posts nothing, so observers keep the previous item.
 */
package hotel.map;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import app.hotel.BrandLogos;

import com.drabenix.android.model.MapPoint;

import hotel.datamanager.HotelRepository;

public class HotelMapViewModel extends AndroidViewModel {
    private final MediatorLiveData<MapItem> mapPointState;
    /**
     * Pairs the pin with the single-line address, kept apart from the display address set on the
     * pin itself.
     */
    public static class MapItem {
        private final String address;
        private final MapPoint point;

        public MapItem(MapPoint point, String address) {
            this.point = point;
            this.address = address;
        }

        public String getAddress() { return address; }
        public MapPoint getMapPoint() { return point; }
    }


    public HotelMapViewModel(Application application, HotelRepository repo, String hotelCode) {
        super(application);
        mapPointState = new MediatorLiveData<>();

        mapPointState.addSource(repo.getHotelInfo(hotelCode, "VIEW_HOTEL"), hi -> {
            MapPoint point = new MapPoint();
            if(hi!=null) {
                point.setLocationLat(hi.getLocationLat());
                point.setLocationLong(hi.getLocationLong());
                point.setName(hi.getName());
                point.setAddress(hi.getDisplayAddress());

                String mapPinLogo = BrandLogos.logoResourceName(application,hi.getBrandCode(),
                        hi.getProductCode(),hi.getCountry());

                point.setImageName(mapPinLogo);

                // Distances from the search location are copied from the hotel info as provided.
                point.setMilesFromLocation(hi.getMilesFromSearchLocation());
                point.setKilometersFromLocation(hi.getKilometersFromSearchLocation());
                point.setDistanceValue(hi.getDistanceValue());


                mapPointState.postValue(new MapItem(point, hi.getDisplayAddressSingleLine()));
            }
        });
    }

    public MediatorLiveData<MapItem> getMapPointState() {
        return mapPointState;
    }
}
