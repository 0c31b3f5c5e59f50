/*
 * Lets the user edit an existing reservation search (place, dates, guest counts and rate) and run
 * it again. The reservation arrives under "reservationDTO" and fills the fields in onStart. On
 * update, performSearch builds a new ReservationDTO and takes one of three paths: the current
 * location when the place text is blank, a hotel-code lookup when the text has the five-character
 * code shape, or a place lookup otherwise. Two AsyncTasks call the remote service off the UI
 * thread and, in onPostExecute, open search results, a web page, or a list of ambiguous places.
 * Location updates run from onResume to onPause and keep lastLocation current. Searches entered
 * with the Enter key are stored and offered as autocomplete suggestions.
 */
package com.drabenix.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.dao.SearchHistoryDAO;
import com.drabenix.android.dto.PlaceDTO;
import com.drabenix.android.dto.ReservationDTO;
import com.drabenix.android.ui.fragment.ActionBarFragment;
import com.drabenix.android.ui.fragment.DatesFragment;
import com.drabenix.android.ui.fragment.PickerFragment;
import com.drabenix.android.ui.fragment.RatesFragment;
import com.drabenix.android.util.AnalyticsUtil;
import com.drabenix.android.util.ParseUtil;
import com.drabenix.android.util.ProxyAuthException;
import com.drabenix.android.util.ServiceFactory;
import com.drabenix.android.util.TextUtil;
import com.drabenix.android.util.WebViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class ModifyActivity extends FragmentActivity implements DateExposingActivity {
    /**
     * Reservation taken from the intent. It is read again in both setupButtons and setupFragments,
     * each time the activity starts.
     */
    private ReservationDTO resIn = null;
    private PickerFragment adultPicker;
    private PickerFragment childPicker;
    private RatesFragment ratesFragment;
    private DatesFragment datesFragment;
    private TextView searchTextView;
    private ImageButton searchDelete;
    private Button backToSRButton;
    private Button updateButton;
    private View backToSRBar;
    /**
     * Opened in setupSearchAutoComplete and closed in onDestroy. It holds the search history
     * behind the suggestions and addSearchToHistory.
     */
    private SearchHistoryDAO searchAutoCompleteDB = null;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Latest position from the listener, or the network provider's last known fix. It stays null
     * until one is available and is only used when the search text is blank.
     */
    private Location lastLocation;

    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);
        setContentView(R.layout.modify);

        setupActionBar();
        setupSearchAutoComplete();
        setupLocationManager();

        AnalyticsUtil.trackPageView(this.getApplication(),
                TextUtil.getNameFromPkg(this.getLocalClassName()));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Both run on every onStart and refill the fields from the intent's reservation, so coming
        // back to this screen replaces earlier edits with the original values.
        setupButtons();
        setupFragments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (searchAutoCompleteDB != null) {
            searchAutoCompleteDB.close();
        }
    }

    private void setupSearchAutoComplete() {
        searchAutoCompleteDB = new SearchHistoryDAO(this);
        final SearchHistoryDAO searchDB = searchAutoCompleteDB;
        // startManagingCursor ties the cursor to the activity lifecycle, so it is deactivated,
        // requeried and closed along with the activity.
        Cursor c = searchAutoCompleteDB.selectAll();
        startManagingCursor(c);
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                android.R.layout.simple_dropdown_item_1line, c,
                new String[]{"name"},
                new int[]{android.R.id.text1}, 0);

        // This local shadows the searchTextView field; the field itself is only assigned later, in
        // setupButtons.
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) findViewById(R.id.search_poi_edittext);

        // With no converter set, the adapter turns a chosen suggestion row into text from cursor
        // column index 1, and that text goes into the field.
        adapter.setCursorToStringConverter(null);
        adapter.setStringConversionColumn(1);
        adapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                Cursor cursor = null;
                // A null constraint runs no query and returns a null cursor.
                if (constraint != null) {
                    cursor = searchDB.select(constraint.toString());
                }
                return cursor;
            }
        });

        searchTextView.setAdapter(adapter);
    }

    @SuppressWarnings({"unchecked"})
    private void setupFragments() {
        adultPicker = (PickerFragment) getSupportFragmentManager().findFragmentById(R.id.adult_picker);
        childPicker = (PickerFragment) getSupportFragmentManager().findFragmentById(R.id.child_picker);
        ratesFragment = (RatesFragment) getSupportFragmentManager().findFragmentById(R.id.modify_rates);
        datesFragment = (DatesFragment) getSupportFragmentManager().findFragmentById(R.id.modify_dates);

        // The fields are only filled when there are extras and the parcelable is present;
        // otherwise the pickers and fragments are left as they are.
        if (getIntent().getExtras() != null) {
            resIn = getIntent().getExtras().getParcelable("reservationDTO");

            if (resIn != null) {
                // The ranges come from integer resources and are set on the pickers before the
                // reservation's adult and child counts are applied.
                int adult_min = getResources().getInteger(R.integer.search_adult_minint);

                int adult_max = getResources().getInteger(R.integer.search_adult_maxint);

                int child_min = getResources().getInteger(R.integer.search_child_minint);

                int child_max = getResources().getInteger(R.integer.search_child_maxint);

                adultPicker.setLabelText(getString(R.string.adults));
                adultPicker.setMinMax(adult_min, adult_max);
                childPicker.setLabelText(getString(R.string.children));
                childPicker.setMinMax(child_min, child_max);

                adultPicker.setValue(resIn.getAdultocc());
                childPicker.setValue(resIn.getChildocc());

                ratesFragment.setRate(resIn.getRateDesc());
                String specialCode = resIn.getSpecialRate();
                // A null or empty special code leaves the rate fragment's special code untouched.
                if (specialCode != null && !specialCode.equals("")) {
                    ratesFragment.setSpecialCode(specialCode);
                }

                datesFragment.setCheckinDate(resIn.getCheckin());
                datesFragment.setCheckoutDate(resIn.getCheckout());
            }
        }
    }

    private void performSearch() {
        String rateCode = ratesFragment.getRateCode();
        String rateDesc = ratesFragment.getRateDesc();
        String specialCode = ratesFragment.getSpecialRateCode();

        long checkin = datesFragment.getCheckinDate().getTimeInMillis();
        long checkout = datesFragment.getCheckoutDate().getTimeInMillis();

        String numAdults = adultPicker.getValue();
        String numChild = childPicker.getValue();
        String poiSearchValue = searchTextView.getText().toString();
        // The coordinates start at 0 and are only filled on the current-location path.
        // launchSearchResults treats 0 as "not yet known" and sends the text to the place service.
        double latitude = 0;
        double longitude = 0;

        ChoiceData choiceData = (ChoiceData) getApplicationContext();
        // The reservation is built before the place is resolved. The location branch then updates
        // its coordinates and place through setters.
        ReservationDTO res = new ReservationDTO(rateCode, rateDesc, specialCode, checkin,
                checkout, numAdults, numChild, poiSearchValue, latitude,
                longitude, choiceData.getCurrentSearchRadius());

        if (poiSearchValue.equals("")) {
            // If the listener has no fix yet, the network provider's last known location is used
            // instead.
            if (lastLocation == null) {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                lastLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (lastLocation != null) {
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
                // For example, 40.5 and -74.25 become "(40.5,-74.25)". setupButtons recognises
                // this bracketed form and does not copy it back into the search box.
                poiSearchValue = "(" + latitude + "," + longitude + ")";

                res.setPoiLat(latitude);
                res.setPoiLong(longitude);
                res.setPoi(poiSearchValue);
            } else {
                Toast toast = Toast.makeText(this.getBaseContext(), R.string.unable_to_get_current_location, Toast.LENGTH_LONG);
                toast.show();
                // With no location, a toast is shown and no search starts.
                return;
            }
        } else if (poiSearchValue.matches("[a-zA-Z]{2}[0-9a-zA-Z]{1}[0-9]{2}")) {
            new HotelCodeServiceTask(res).execute(poiSearchValue, choiceData.getServiceBaseURL());
            return;
        }
        // Reached for a location search (non-zero coordinates) and for any other free text.
        launchSearchResults(res);
    }

    private void setupLocationManager() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                updateLastLocation(location);
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
    }

    private void registerForLocationUpdates() {
        Log.v("chandroid", "listening for location updates");

        // Removing first means repeated onResume calls never leave the listener registered twice.
        locationManager.removeUpdates(locationListener);
        // GPS is used when it is enabled; otherwise the network provider is used.
        String provider = LocationManager.GPS_PROVIDER;
        if (!locationManager.isProviderEnabled(provider)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        // A minimum time and distance of 0 ask for every fix the provider produces.
        locationManager.requestLocationUpdates(provider, 0, 0,
                locationListener);

        // Seeds lastLocation so a blank search can work before the first update arrives.
        if (lastLocation == null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        // Stop listening for location updates after a while
        Handler handler = new Handler();
        // 180000ms = 3min
        handler.postAtTime(new Runnable() {
            public void run() {
                if (locationManager != null) {
                    locationManager.removeUpdates(locationListener);
                }
            }
        }, SystemClock.uptimeMillis() + 180000);
    }

    private void updateLastLocation(Location location) {
        // A null location is ignored so the previous fix is kept.
        if (location != null) {
            lastLocation = location;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerForLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates stop while the screen is paused; onResume registers them again.
        locationManager.removeUpdates(locationListener);
    }

    private void setupButtons() {
        backToSRBar = findViewById(R.id.modify_back_bar);
        backToSRBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backToSRButton = (Button) findViewById(R.id.modify_back_button);
        backToSRButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        updateButton = (Button) findViewById(R.id.update_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });

        searchTextView = (AutoCompleteTextView) findViewById(R.id.search_poi_edittext);
        searchDelete = (ImageButton) findViewById(R.id.search_delete_imgbutton);

        // set autofill of the reservation if passed in
        if (getIntent().getExtras() != null) {
            resIn = getIntent().getExtras().getParcelable("reservationDTO");
            // checks that the search value isn't a "(lat,long)" coordinate one.
            boolean specialSearch = resIn != null && resIn.getPoi().startsWith("(") && resIn.getPoi().endsWith(")") &&
                    resIn.getPoi().contains(",");
            if (resIn != null && !specialSearch) {
                searchTextView.setText(resIn.getPoi());
                searchDelete.setVisibility(View.VISIBLE);
            }
        }

        searchDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                searchTextView.setText("");
                searchDelete.setVisibility(View.INVISIBLE);
            }
        });

        searchTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clicking the field makes the delete button's visibility match whether the field
                // has text.
                if (searchTextView.getText().length() > 0) {
                    searchDelete.setVisibility(View.VISIBLE);
                } else {
                    searchDelete.setVisibility(View.INVISIBLE);
                }
            }
        });

        searchTextView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down of Enter is handled. Non-empty text is saved to history first;
                // an empty field still searches, which takes the location path. Other keys return
                // false so the default handling still runs.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    String search = searchTextView.getText().toString();
                    if (search != null && search.length() > 0) {
                        addSearchToHistory(search);
                    }
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        searchTextView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any change shows the delete button, even one that empties the field; it is
                // hidden again by the delete button or the click handler.
                searchDelete.setVisibility(View.VISIBLE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }

        });
    }

    private void addSearchToHistory(String search) {
        // Checking first keeps each search text to a single history row.
        if (!searchAutoCompleteDB.exists(search)) {
            searchAutoCompleteDB.insert(search);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.modify_menu_items, menu);

        super.onCreateOptionsMenu(menu);

        return true;
    }

    private void setupActionBar() {
        ActionBarFragment fragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.modify_actionbar);
        fragment.setTitle(getString(R.string.ab_description_modify));
        fragment.setActionButtonIds(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        if (item.getItemId() == R.id.modify_menu_feedback) {
            AnalyticsUtil.trackLink(this.getApplication(),
                    "modify feedback icon pressed");
            Intent startActivityIntent = new Intent(this,
                    FeedbackActivity.class);

            startActivity(startActivityIntent);
        } else if (item.getItemId() == R.id.modify_menu_support) {
            AnalyticsUtil.trackLink(this.getApplication(),
                    "home support icon pressed");
            Intent startActivityIntent = new Intent(this,
                    SupportActivity.class);
            startActivity(startActivityIntent);

        } else {
            retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    @Override
    public Date getCheckin() {
        // Dates come from the dates fragment, so this needs setupFragments to have run in onStart
        // first; before that, datesFragment is null.
        return this.datesFragment.getCheckinDate().getTime();
    }

    @Override
    public Date getCheckout() {
        return this.datesFragment.getCheckoutDate().getTime();
    }


    private void launchSearchResults(final ReservationDTO res) {
        // When both coordinates are non-zero, results open directly. Otherwise the place service
        // resolves the text; for example, typed "Boston" still has 0,0 and goes to POIServiceTask.
        if (res.getPoiLat() != 0 && res.getPoiLong() != 0) {
            Intent startActivityIntent = new Intent(this, SearchResultsActivity.class);
            startActivityIntent.putExtra("reservationDTO", res);
            startActivity(startActivityIntent);
        } else {
            ChoiceData choiceData = (ChoiceData) getApplication();
            new POIServiceTask(res).execute(res.getPoi(), choiceData.getServiceBaseURL());
        }
    }

    /**
     * Checks a hotel code with the service. The reservation it holds is used to build the web page
     * when the hotel exists.
     */
    private class HotelCodeServiceTask extends AsyncTask<String, Void, String> {

        ReservationDTO res;

        public HotelCodeServiceTask(final ReservationDTO res) {
            this.res = res;
        }

        @Override
        public String doInBackground(String... params) {

            // Parameters arrive in the order performSearch passes them: the code, then the service
            // base URL.
            String poiEntered = params[0];
            String serviceBaseURL = params[1];
            // Proxy credentials come from the default shared preferences and are null when not
            // set.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ModifyActivity.this);
            String userName = prefs.getString("proxy_auth_username", null);
            String passwd = prefs.getString("proxy_auth_password", null);

            String webPageResponse = "";

            // On either exception the response stays "". Only an IOException shows a toast; a
            // ProxyAuthException returns silently.
            try {
                // The code is upper-cased first, so "ab123" is looked up as "AB123".
                webPageResponse = ServiceFactory.getChoiceService().callHotelSvcWithHotelCode(poiEntered.toUpperCase(), serviceBaseURL, userName, passwd);
            } catch (ProxyAuthException pae) {
            } catch (IOException e) {
                // toasts must be shown from the UI thread
                ModifyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(ModifyActivity.this.getBaseContext(), R.string.io_error, Toast.LENGTH_LONG);
                        toast.show();
                    }
                });
            }

            return webPageResponse;

        }

        @Override
        protected void onPostExecute(String page) {

            // ParseUtil decides from the response. If the hotel is not found, a toast is shown,
            // the field is cleared and the delete button is hidden.
            if (ParseUtil.getHotelExists(page)) {
                ChoiceData choiceData = (ChoiceData) getApplication();
                // The page is built from the reservation, the search base URL and the version
                // number, then passed as an HTML string extra.
                String htmlArg = WebViewUtil.getHtmlString(res, choiceData.getSearchBaseURL(),
                        choiceData.getVersionNum());
                Intent startActivityIntent = new Intent(ModifyActivity.this, WebViewActivity.class);
                startActivityIntent.putExtra("web-view-activity-url", htmlArg.toString());
                startActivity(startActivityIntent);
            } else {
                Toast toast = Toast.makeText(ModifyActivity.this.getBaseContext(), R.string.that_is_not_a_valid_search_please_try_a_different_one, Toast.LENGTH_LONG);
                toast.show();
                searchTextView.setText(null);
                searchDelete.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Resolves free-text place names to coordinates with the place service, which also receives
     * the application object.
     */
    private class POIServiceTask extends AsyncTask<String, Void, String> {

        ReservationDTO res;

        public POIServiceTask(final ReservationDTO res) {
            this.res = res;
        }

        @Override
        public String doInBackground(final String... params) {
            String poiEntered = params[0];
            String serviceBaseURL = params[1];
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ModifyActivity.this);
            String userName = prefs.getString("proxy_auth_username", null);
            String passwd = prefs.getString("proxy_auth_password", null);
            ChoiceData choiceData = (ChoiceData) getApplication();
            String webPageResponse = "";
            // Both exceptions are swallowed, leaving the empty response that onPostExecute reports
            // as an I/O error.
            try {
                webPageResponse = ServiceFactory.getChoiceService().callPlaceServiceWithPOI(poiEntered, serviceBaseURL, userName, passwd, choiceData);
            } catch (ProxyAuthException pae) {
            } catch (IOException e) {
            }
            return webPageResponse;
        }

        @Override
        protected void onPostExecute(String page) {

            // An empty response means the call failed, so an I/O error toast is shown.
            if (page != null && page.length() == 0) {
                Toast toast = Toast.makeText(ModifyActivity.this.getBaseContext(), R.string.io_error, Toast.LENGTH_LONG);
                toast.show();
            } else {
                // The number of matching places in the response picks the path: one, none, or
                // several.
                int numPlaces = ParseUtil.getNumOfAmbig(page);

                if (numPlaces == 1) {

                    // A single match supplies the coordinates, which are copied into the
                    // reservation before search results open.
                    PlaceDTO pl = ParseUtil.getSinglePlaceInfo(page);
                    res.setPoiLat(pl.getPoiLat());
                    res.setPoiLong(pl.getPoiLong());

                    Intent startActivityIntent = new Intent(ModifyActivity.this, SearchResultsActivity.class);
                    startActivityIntent.putExtra("reservationDTO", res);
                    startActivity(startActivityIntent);

                } else if (numPlaces == 0) {
                    Toast toast = Toast.makeText(ModifyActivity.this.getBaseContext(), R.string.that_is_not_a_valid_search_please_try_a_different_one, Toast.LENGTH_LONG);
                    toast.show();
                    searchTextView.setText(null);
                    searchDelete.setVisibility(View.INVISIBLE);

                } else {
                    // several places matched - let the user pick one
                    res.displayCurrentValues();
                    // The candidate places and the reservation go to AmbigSearchActivity under
                    // "ambiquous" and "reservationDTO".
                    ArrayList<PlaceDTO> places = ParseUtil.getAmbigPlaceList(page);
                    Intent startActivityIntent = new Intent(ModifyActivity.this, AmbigSearchActivity.class);
                    startActivityIntent.putParcelableArrayListExtra("ambiquous", places);
                    startActivityIntent.putExtra("reservationDTO", res);
                    startActivity(startActivityIntent);
                }
            }
        }
    }

}
