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
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.dao.SearchHistoryDAO;
import com.drabenix.android.dto.PlaceDTO;
import com.drabenix.android.dto.ReservationDTO;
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

/**
 * This is the home activity.
 * This is the first screen the user sees when the app is created.
 * Also, when the user sees the Back button, the app comes here.
 * (Back to Home)
 */
public class HomeActivity extends FragmentActivity implements DateExposingActivity {

	/**
	 * Holds the clear button, hidden or shown by the click, text-change and search handlers below.
	 */
	private ImageButton searchButton;
	private ImageButton searchDelete;
	private TextView searchTextView;
	/**
	 * 0.0 means no device coordinates. launchSearchResults takes the coordinate path only when
	 * both values are non-zero.
	 */
	private double poiLat = 0.0;
	private double poiLong = 0.0;
	private Location lastLocation;
	private LocationManager locationManager;
	private LocationListener locationListener;
	private SearchHistoryDAO searchAutoCompleteDB;
	
	private RatesFragment ratesFragment;
	private DatesFragment datesFragment;
	private PickerFragment adultPicker;
	private PickerFragment childPicker;
	
	/**
	 * Built by performSearch and read later by the async tasks' onPostExecute; each new search
	 * replaces it.
	 */
	ReservationDTO res;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		if (savedInstanceState != null) {
			Log.v("chandroid", "got non null saved Instance state");
		}
		
		setContentView(R.layout.home);

		// setup useful view references
		setupSearchViews();
		setupSearchAutoComplete();
		setupActionBar();
		setupLocationManager();
				
		AnalyticsUtil.trackPageView(getApplication(), TextUtil.getNameFromPkg(getLocalClassName()));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the fragment references and picker bounds are looked up again
		// after the layout is restored.
		setupFragments();		
	}

	
	@Override
	protected void onResume() {
		super.onResume();

		// enable the search button if "Another Search" is clicked.
		searchButton.setEnabled(true);
		
		// Paired with removeUpdates in onPause, so updates are only requested while the screen is
		// in front.
		registerForLocationUpdates();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// whenever we pause this activity, stop downloading quick.
		locationManager.removeUpdates(locationListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (searchAutoCompleteDB != null) {
			searchAutoCompleteDB.close();
		}		
	}


	/**
	 * Basic function which setups some of most important references
	 */
	private void setupSearchViews() {
		searchTextView = (AutoCompleteTextView) findViewById(R.id.search_poi_edittext);
		searchButton = (ImageButton) findViewById(R.id.search_poisearch_imgbutton);
		searchDelete = (ImageButton) findViewById(R.id.search_delete_imgbutton);
		// Lets the anonymous listeners below reach the activity's private methods.
		final HomeActivity activity = this;
		
		// this method lets enter be pressed on the keyboard when searching
		searchTextView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				
				// If the event is an key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					
					String search = searchTextView.getText().toString();
					
					if (search != null && search.length() > 0) {
						// Make sure to write this location out to the db for
						// later autocompletion
						activity.addSearchToHistory(search);
					}
										
					// perform the search
					performSearch();					
					handled = true;
				}
				return handled;
			}
		});
		
		
		// The order inside onClick matters: clearing the text fires the text watcher, which shows
		// the button, so hiding it has to come after.
		searchDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				searchTextView.setText("");
				searchDelete.setVisibility(View.INVISIBLE);
			}
		});
		
		searchTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (searchTextView.getText().length() > 0) {				
					searchDelete.setVisibility(View.VISIBLE);
				} else {
					searchDelete.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		searchTextView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Fires on every change, including programmatic clears, so any code that clears
				// the text must hide the button afterwards.
				searchDelete.setVisibility(View.VISIBLE);
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});

		
		searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// get the user inputted location
				String search = searchTextView.getText().toString();

				// add to search autocompleter db, discard pure whitespace
				if (search != null && search.length() > 0) {
					// Text that is only whitespace trims to an empty entry, which is still passed
					// to the history.
					activity.addSearchToHistory(search.trim());
				}
				
				// Hidden before the search starts, even though the query text stays in the field.
				searchDelete.setVisibility(View.INVISIBLE);
				
				// perform the search
				performSearch();
			}
		});
	}
	
	
	/**
	 * Using SQLite, we setup, and prepare an autocompletion that will run out
	 * of the SQLite db.
	 */
	private void setupSearchAutoComplete() {
		searchAutoCompleteDB = new SearchHistoryDAO(this);

		// Create a new Adapter an adapter for AutoCompleteTextView
		Cursor c = searchAutoCompleteDB.selectAll();
		// The activity closes and requeries this cursor along with its own lifecycle.
		startManagingCursor(c);

		// We have a SQLite database, so we first need to create a cursor
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_dropdown_item_1line, c, 
				new String[] { "name" }, new int[] { android.R.id.text1 }, 
				0);
		
		final AutoCompleteTextView searchTextView = (AutoCompleteTextView) findViewById(R.id.search_poi_edittext);
		// With no converter, the adapter fills the field with the text from the string conversion
		// column set below.
		adapter.setCursorToStringConverter(null);
		// Final copy so the filter provider below can capture it.
		final SearchHistoryDAO searchDB = searchAutoCompleteDB;
		
		// Cursor column index 1 supplies the text put into the field when a suggestion is picked.
		adapter.setStringConversionColumn(1);
		adapter.setFilterQueryProvider(new FilterQueryProvider() {
			@Override
			public Cursor runQuery(CharSequence constraint) {
				Cursor cursor = null;
				// A null constraint returns a null cursor, which the adapter shows as no
				// suggestions.
				if (constraint != null) {					
					cursor = searchDB.select(constraint.toString());
				}
				return cursor;
			}
		});
		
		// Set adapter for AutoCompleteTextView
		searchTextView.setAdapter(adapter);
		
	}

	
	private void setupActionBar() {
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu visible.
		getMenuInflater().inflate(R.menu.home_menu_items, menu);  
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Handle item selection
        if (item.getItemId() == R.id.home_menu_feedback) {
        	AnalyticsUtil.trackLink(getApplication(), "home feedback icon pressed");
        	Intent startActivityIntent = new Intent(this, FeedbackActivity.class);		
            startActivity(startActivityIntent);	        
            return true;
        } else if (item.getItemId() == R.id.home_menu_support) {
        	AnalyticsUtil.trackLink(getApplication(), "home support icon pressed");
        	Intent startActivityIntent = new Intent(this, SupportActivity.class);		
            startActivity(startActivityIntent);
            return true;
        }  else if (item.getItemId() == R.id.home_menu_login) {
           	AnalyticsUtil.trackLink(getApplication(), "home login icon pressed");
        	
           	// how great would it be if we just used the Choice Privileges URL to handle the end-to-end login process
           	Intent startActivityIntent = new Intent(this, WebViewActivity.class);
			// The URL goes in under the extra key that HotelCodeServiceTask also uses to open
			// WebViewActivity.
			startActivityIntent.putExtra("web-view-activity-url", ((ChoiceData) getApplication()).getCpLoginURL());
			startActivity(startActivityIntent);
           	
            return true;
        } else {
        	return super.onOptionsItemSelected(item);
        }				
	}
	
	
	private void setupLocationManager() {
		// Acquire a reference to the system Location Manager
		locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);

		// Define a listener that responds to location updates
		locationListener = new LocationListener() {
		    public void onLocationChanged(Location location) {
		    	HomeActivity.this.updateLastLocation(location);
		    }

		    public void onStatusChanged(String provider, int status, Bundle extras) {}

		    public void onProviderEnabled(String provider) {}

		    public void onProviderDisabled(String provider) {}
		};
	}
	
	
	/**
	 * Registers the activity for location updates and
	 * limits the amount of time the updates are requested.
	 */
	@SuppressWarnings("deprecation")
	private void registerForLocationUpdates() {
		// Take a 3 minute sample, and after
		// that , just unregister.
		int THREE_MINUTES = 1000 * 60 * 3;
		
		// Register the listener with the Location Manager to receive location updates.
		// Have to first kill any old listeners...
		locationManager.removeUpdates(locationListener);
		
		// We try to grab the GPS location first.  If the user
		// doesn't have GPS enabled, we use the network location instead.
		String provider = LocationManager.GPS_PROVIDER;
		if (!locationManager.isProviderEnabled(provider)) {
			provider = LocationManager.NETWORK_PROVIDER;
		}
		
		// A minimum time and distance of 0 deliver every fix the provider produces.
		locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
		
		// Also grab the last KNOWN location, in case we aren't able
		// For instance, if we aren't able to get an outside
		// GPS signal, use a downloaded location.
		if (lastLocation == null) {
			// Only fills a missing fix. The cached network location may itself be null.
			lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		
		// Unregister after x minutes.
		// We aren't moving around that fast, no reason to waste.
		Handler handler = new Handler();
		// Timed against uptimeMillis, which does not count deep sleep, so the stop can fall later
		// in wall-clock time. It runs even if the activity has already paused, and a second
		// removeUpdates does nothing.
		handler.postAtTime(new Runnable() {
			@Override
			public void run() {
				if (locationManager != null) {
					locationManager.removeUpdates(locationListener);
				}
			}},
		(SystemClock.uptimeMillis() + THREE_MINUTES));
		
	}
	
	
	/**
	 * Updates the last location of the device.
	 * 
	 * @param location the location of the device
	 */
	private void updateLastLocation(Location location) {
		// A null fix is ignored, so the previous location is kept.
		if (location != null) {
			lastLocation = location;
		}
	}
	
	
	/**
	 * Sets up the fragments that we need
	 */
	private void setupFragments() {
		// rates info
		ratesFragment = (RatesFragment) getSupportFragmentManager().findFragmentById(R.id.modify_rates);

		// dates info
		datesFragment = (DatesFragment) getSupportFragmentManager().findFragmentById(R.id.modify_dates);

		// guest info
		adultPicker = (PickerFragment) getSupportFragmentManager().findFragmentById(R.id.adult_picker);
		childPicker = (PickerFragment) getSupportFragmentManager().findFragmentById(R.id.child_picker);

		// The guest bounds come from integer resources, not code.
		int adult_min = getResources().getInteger(R.integer.search_adult_minint);
		int adult_max = getResources().getInteger(R.integer.search_adult_maxint);
		int child_min = getResources().getInteger(R.integer.search_child_minint);
		int child_max = getResources().getInteger(R.integer.search_child_maxint);

		adultPicker.setLabelText(getString(R.string.adults));
		adultPicker.setMinMax(adult_min, adult_max);

		childPicker.setLabelText(getString(R.string.children));
		childPicker.setMinMax(child_min, child_max);
	}
	
	
	private void addSearchToHistory(String search) {
		
		// Searches that are already stored are not inserted again.
		if (!searchAutoCompleteDB.exists(search)) {
			searchAutoCompleteDB.insert(search);
		}
		
	}
	

	private void performSearch() {
		// ok grab the information we need for the reservation DTO		
		String rateCode = ratesFragment.getRateCode();
		String rateDesc = ratesFragment.getRateDesc();
		String specialCode = ratesFragment.getSpecialRateCode();
		
		// these long values hold the millisecond time of the dates, which will
		// ultimately be transferred to the new activity
		long checkin = datesFragment.getCheckinDate().getTimeInMillis();
		long checkout = datesFragment.getCheckoutDate().getTimeInMillis();
		
		String numAdults = adultPicker.getValue();
		String numChild = childPicker.getValue();
		
		// provides the current search radius
		ChoiceData choiceData = ((ChoiceData) getApplicationContext());
		
		// Get the POI search entered by the user.
		String poiSearchValue = searchTextView.getText().toString();
		// Check for the speical rates code, if it is 8 digits, everything is good.
		if (rateCode != null && rateCode.equals("SPCL")) {
			// Concatenating with "" turns a null code into "null", length 4, so it is rejected.
			// "12345678" passes. A rejected code stops the search before anything else runs.
			String rate = "" + ratesFragment.getSpecialRateCode();
	 		if (rate.length() != 8){
		 		ratesFragment.setSpecialRateCodeError();
		 		return;
			}
		}
			
		
		// if POI search is blank, then logic for default POI is implied
		if (poiSearchValue.equals("")) {
			if (lastLocation == null) {
				try {
					// A second try at the cached network fix. Any exception is logged and treated
					// as no location.
					LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					lastLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				} catch (Exception e) {
					Log.e("chandroid-location", "Exception : " + e.getMessage(), e);
				}
			}
			
			if (lastLocation != null) {
				double latitude = lastLocation.getLatitude();
				double longitude = lastLocation.getLongitude();
				// reformat using old POI-style syntax
				poiSearchValue = "(" + latitude + "," + longitude + ")";
				
				poiLat = latitude;
				poiLong = longitude;
			} else {
				
				Toast toast = Toast.makeText(getBaseContext(), R.string.unable_to_get_current_location, Toast.LENGTH_LONG);
				toast.show();
				// Returns with res unchanged and the search button still enabled.
				return;
			}
			
		} else {
			// Resets coordinates left from an earlier location search, so a typed query does not
			// go down the coordinate path.
			poiLat = 0.0;
			poiLong = 0.0;
		}
		
		res = new ReservationDTO(rateCode, rateDesc, specialCode, checkin, checkout, numAdults, numChild, poiSearchValue, poiLat,
				poiLong, choiceData.getCurrentSearchRadius());

		// send all of the reservation settings to a new activity
		launchSearchResults();
	}
	
	
	private void launchSearchResults() {
		// we have an outstanding search, we won't perform another search until this one is done						
		searchButton.setEnabled(false);
		
		String poiEntered = res.getPoi();
		
		ChoiceData choiceData = (ChoiceData) getApplication();

		if (poiLat != 0.0 && poiLong != 0.0) {
			
			res.displayCurrentValues();
			
			searchButton.setEnabled(true);
			
			Intent startActivityIntent = new Intent(this, SearchResultsActivity.class);
			startActivityIntent.putExtra("reservationDTO", res);
			startActivity(startActivityIntent);
			
		} else if (poiEntered.matches("[a-zA-Z]{2}[0-9a-zA-Z]{1}[0-9]{2}")) {
			// The entry looks like a hotel code, so we will launch
			// hotel details, skipping list search results.
			
			new HotelCodeServiceTask().execute(poiEntered, choiceData.getServiceBaseURL());
			
		} else {
			// we still have to performa  WS call of some sort
			// Go into the CallPlaceService, pass in place, and build an array around it.
			// Either no records, 1 record, or multiple records.
			// If multiple records returned, launch new Interface with Ambiguity
			// If 1 record was returned, then go to SearchResults
			
			// If there are no records, then we notify the user of an
			// invalid search, or there was an IO exception
			
			new POIServiceTask().execute(poiEntered, choiceData.getServiceBaseURL());
		}
	}
	

	/**
	 *  POIServiceTask is a perform the network
	 *  work and may run for a longer period of time.
	 *  Let's put it in it's own thread.
	 */
	private class POIServiceTask extends AsyncTask<String, Void, String> {

		@Override
		public String doInBackground(String... params) {
			
			// Parameter order is place query, then service base URL.
			String poiEntered = params[0];
			String serviceBaseURL = params[1];

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this);
			// Both credentials are null when the preferences are unset.
			String username = prefs.getString("proxy_auth_username", null);
			String password = prefs.getString("proxy_auth_password", null);

			ChoiceData choiceData = (ChoiceData) getApplication();

			String page = "";

			// Auth and IO failures both collapse to "", which onPostExecute reports as a network
			// error.
			try {
				page = ServiceFactory.getChoiceService().callPlaceServiceWithPOI(poiEntered, serviceBaseURL, username, password, choiceData);
			} catch (ProxyAuthException e) {
				page = "";
			} catch (IOException e) {
				page = "";
			}

			return page;
		}

		
		@Override
	     protected void onPostExecute(String page) {
			// If nothing was in the page, we must not have had network connectivity
			// or incorrect staging environment
			if (page == null || page.length() == 0) {
				searchButton.setEnabled(true);
				// throw an error of some sort to the user, stating there is no network connectivity.
				Toast toast = Toast.makeText(getBaseContext(), R.string.io_error, Toast.LENGTH_LONG);
				toast.show();
					
			} else {
				// Grab all of the PlaceDTOs in the placeSvc response string.
				// If no POIs, then there will only be 1 PlaceDTO. The normal <Place></Place>.
				// If more than 1 POI, then the ambigArray will be filled up
				// with many PlaceDTOs.

				int numPlaces = ParseUtil.getNumOfAmbig(page);
				
				// A single place has its coordinates copied into res before the results screen
				// opens.
				if (numPlaces == 1) {
					PlaceDTO pl = ParseUtil.getSinglePlaceInfo(page);
					res.setPoiLat(pl.getPoiLat());
					res.setPoiLong(pl.getPoiLong());
					
					searchButton.setEnabled(true);
					
					Intent startActivityIntent = new Intent(HomeActivity.this, SearchResultsActivity.class);					
					startActivityIntent.putExtra("reservationDTO", res);
					startActivity(startActivityIntent);

				} else if (numPlaces == 0) {
					searchButton.setEnabled(true);
					
					// was nothing found (could be a network error too though)?
					Toast toast = Toast.makeText(getBaseContext(), R.string.that_is_not_a_valid_search_please_try_a_different_one, Toast.LENGTH_LONG);
					toast.show();

					// clear out text field
					searchTextView.setText(null);
					searchDelete.setVisibility(View.INVISIBLE);

				} else {
					// we have more than 1 ambiquous place, so we have to go to 
					// an Ambiguous Activity where the user can pick between several
					// possible locations for the user
					
					res.displayCurrentValues();
					
					// More than one place sends the whole list along with res so the user can
					// choose.
					ArrayList<PlaceDTO> places = ParseUtil.getAmbigPlaceList(page);
					searchButton.setEnabled(true);
					
					// Proceed to the activity that will pick between the
					// ambiquous names.
					Intent startActivityIntent = new Intent(HomeActivity.this, AmbigSearchActivity.class);
					startActivityIntent.putParcelableArrayListExtra("ambiquous", places);
					startActivityIntent.putExtra("reservationDTO", res);
					startActivity(startActivityIntent);

				}
			}
	     }
		
	}

	
	private class HotelCodeServiceTask extends AsyncTask<String, Void, String> {

		/**
		 * Set in doInBackground and read in onPostExecute. AsyncTask makes the background write
		 * visible on the UI thread.
		 */
		private String poiEntered;

		@Override
		public String doInBackground(String... params) {

			poiEntered = params[0];
			String serviceBaseURL = params[1];

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this);
			String username = prefs.getString("proxy_auth_username", null);
			String password = prefs.getString("proxy_auth_password", null);

			try {
				// The code is upper-cased here and again when stored on res, so "ab012" and
				// "AB012" behave the same.
				return ServiceFactory.getChoiceService().callHotelSvcWithHotelCode(poiEntered.toUpperCase(), serviceBaseURL, username, password);
			} catch (ProxyAuthException e) {				
				// toasts must be shown from the UI thread
				HomeActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast toast = Toast.makeText(getBaseContext(), R.string.io_error, Toast.LENGTH_LONG);
						toast.show();
					}
				});
				return null;
			} catch (IOException e) {				
				// toasts must be shown from the UI thread
				HomeActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast toast = Toast.makeText(getBaseContext(), R.string.io_error, Toast.LENGTH_LONG);
						toast.show();
					}
				});
			}
			
			// An IO failure reaches onPostExecute as "".
			return "";
		}

		@Override
		protected void onPostExecute(String page) {

			// Hotel Exists is valid, so launch Hotel Details.
			// Otherwise, if invalid, notify that its invalid and try again.
			if (page == null) {
				searchButton.setEnabled(true);
				return;
			}
			boolean res_exists = ParseUtil.getHotelExists(page);

			// On success the search button is left disabled; onResume turns it back on when the
			// user returns.
			if (res_exists) {
				// go to the hotel details phase
				// valid hotel code, so launch hotel details
				ChoiceData choiceData = (ChoiceData) getApplication();

				// since we're just launching hotel details,
				// we have to use the old string merging method.
				res.setPropertyCode(poiEntered.toUpperCase());
				String htmlArg = WebViewUtil.getHtmlString(res, choiceData.getSearchBaseURL(), choiceData.getVersionNum());

				Intent startActivityIntent = new Intent(HomeActivity.this, WebViewActivity.class);
				startActivityIntent.putExtra("web-view-activity-url", htmlArg.toString());
				startActivity(startActivityIntent);

			} else {				
				// allow the user to perform another search
				searchButton.setEnabled(true);
				
				// was nothing found? "try again"
				Toast toast = Toast.makeText(getBaseContext(), R.string.that_is_not_a_valid_search_please_try_a_different_one, Toast.LENGTH_LONG);
				toast.show();

				// clear out text field
				searchTextView.setText(null);
				searchDelete.setVisibility(View.INVISIBLE);
			}
		}
	
	}

	
	@Override
	public Date getCheckin() {
		// Converts the fragment's calendar to a Date.
		return datesFragment.getCheckinDate().getTime();
	}

	
	@Override
	public Date getCheckout() {
		return datesFragment.getCheckoutDate().getTime();
	}
	
}
