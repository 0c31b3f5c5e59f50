/*
 * Shows hotel search results for the reservation that arrives in the launching intent under
 * "reservationDTO". onCreate stores that reservation on the application-wide ChoiceData and starts
 * GetHotelListTask. The task fetches hotels near the reservation's point of interest in the
 * background, fills in distance and bearing where the parse left the distance at zero, and adds
 * amenities. On the UI thread it then stores, sorts and filters the list in ChoiceData and hands
 * it to the SearchResultsFragment. The sort and filter screens return through onActivityResult to
 * re-sort, re-filter or rerun the search, and onPause cancels a search still running.
 */
package com.drabenix.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.dto.HotelInfoDTO;
import com.drabenix.android.dto.ReservationDTO;
import com.drabenix.android.ui.fragment.SearchResultsFragment;
import com.drabenix.android.util.AnalyticsUtil;
import com.drabenix.android.util.BearingUtil;
import com.drabenix.android.util.ChoiceService;
import com.drabenix.android.util.DateUtil;
import com.drabenix.android.util.ParseUtil;
import com.drabenix.android.util.ProxyAuthException;
import com.drabenix.android.util.ServiceFactory;
import com.drabenix.android.util.WebViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the fragment's three listener interfaces so taps on a hotel's image, details or rates
 * come back here, and all three open the same web view.
 */
public class SearchResultsActivity extends FragmentActivity implements
		SearchResultsFragment.OnHotelImageSelectedListener,
		SearchResultsFragment.OnHotelDetailsSelectedListener,
		SearchResultsFragment.OnHotelRatesSelectedListener {

	private ImageButton mapViewButton;
	private View editTripButton;
	private TextView editTripText;

	private ChoiceData choiceData;
	/**
	 * Reservation read from the intent extras, or null when the intent carried none; later screens
	 * and the background task read it from here rather than from ChoiceData.
	 */
	private ReservationDTO res;
	private SearchResultsFragment fragment;
	/**
	 * Most recently started search; each new search replaces it, and onPause cancels only this
	 * one.
	 */
	private GetHotelListTask getHotelListTask;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_results);

		AnalyticsUtil.trackPageView(getApplication(),
				"Search Results Activity");

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			res = getIntent().getExtras().getParcelable("reservationDTO");
		}

		// The application object is cast to ChoiceData, which holds the reservation and hotel list
		// shared with other screens.
		choiceData = (ChoiceData) getApplicationContext();

		// the search runs in every case; the stored reservation is
		// replaced when it differs from the one passed in
		ReservationDTO resOrig = choiceData.getRes();
		if (resOrig != null) {
			if (resOrig.equals(res)) {
				getHotelListTask = new GetHotelListTask();
				getHotelListTask.execute();
			} else {
				getHotelListTask = new GetHotelListTask();
				getHotelListTask.execute();
				// Storing the reservation after execute() is harmless, because doInBackground
				// reads the activity's res field, not ChoiceData.
				choiceData.setRes(res);
			}
		} else {
			choiceData.setRes(res);
			getHotelListTask = new GetHotelListTask();
			getHotelListTask.execute();
		}

		// fragment is still null when the task starts, but onPostExecute runs on the UI thread
		// only after onCreate returns, so by then setupFragments has assigned it.
		setupActionBar();
		setupButtons();
		setupFragments();
	}

	/**
	 * The results fragment comes from the layout, so the lookup can return null, which is why
	 * every use of fragment is null-checked.
	 */
	private void setupFragments() {
		FragmentManager manager = getSupportFragmentManager();
		fragment = (SearchResultsFragment) manager
				.findFragmentById(R.id.search_results_fragment);
	}

	private void setupButtons() {
		// Setup edit trip button
		// Clicking anywhere on the button should show the modify pane.
		final Intent modifyIntent = new Intent(this, ModifyActivity.class);

		editTripText = (TextView) findViewById(R.id.searchresults_modify_text);
		// Placeholder label used when no reservation was passed.
		String rate = "RATE";
		if (res != null) {
			rate = res.getRateDesc();
		}
		// With a reservation, the label reads "<rate>, <check-in> - <check-out>", with both dates
		// formatted by DateUtil.getDateEdd.
		editTripText.setText(res == null ? rate : rate + ", "
				+ DateUtil.getDateEdd(res.getCheckin()) + " - "
				+ DateUtil.getDateEdd(res.getCheckout()));
		editTripButton = findViewById(R.id.searchresults_modify_btn);

		editTripButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The reservation is attached at click time, so the modify screen gets whatever
				// res holds when tapped.
				modifyIntent.putExtra("reservationDTO", res);
				startActivity(modifyIntent);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu items
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.search_results_menu_items, menu);
		super.onCreateOptionsMenu(menu);
		return true;
	}

	private void setupActionBar() {

		ImageButton ab_home = (ImageButton) findViewById(R.id.ab_home);
		ab_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent homeIntent = new Intent(getApplicationContext(),
						HomeActivity.class);
				// CLEAR_TOP with SINGLE_TOP returns to an existing HomeActivity, closing the
				// screens above it instead of stacking a new copy.
				homeIntent
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(homeIntent);
			}
		});

		Button ab_filter = (Button) findViewById(R.id.ab_filter);
		ab_filter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent startActivityIntent = new Intent(
						getApplicationContext(), FilterActivity.class);
				// Request code 2 marks the filter screen; onActivityResult branches on it.
				startActivityForResult(startActivityIntent, 2);
			}
		});

		Button ab_sort = (Button) findViewById(R.id.ab_sort);
		ab_sort.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent startActivityIntent = new Intent(
						getApplicationContext(), SortActivity.class);
				startActivityIntent.putExtra("reservationDTO", res);
				// Request code 1 marks the sort screen.
				startActivityForResult(startActivityIntent, 1);

			}
		});
		final Intent mapViewIntent = new Intent(this,
				ChoiceBingMapActivity.class);
		mapViewButton = (ImageButton) findViewById(R.id.search_results_map_button);
		mapViewButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The hotel list is read from ChoiceData at click time, so the map gets the latest
				// sorted and filtered list.
				mapViewIntent.putParcelableArrayListExtra(
						"hotelsListArray",
						choiceData.getHotels());
				mapViewIntent.putExtra("reservationDTO", res);
				startActivity(mapViewIntent);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ChoiceData choiceData = (ChoiceData) getApplicationContext();
		// A cancelled result from either screen changes nothing.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				if (fragment != null) {
					choiceData.sortHotels();
					fragment.setHotelList(choiceData.getHotels());
				} else {
					Log.e("chandroid", "unexpected result " + resultCode);
				}
			}
		} else if (requestCode == 2) {
			// Result code 1 is distinct from RESULT_OK (-1) and RESULT_CANCELED (0); the filter
			// screen uses it to ask for a new server search rather than a local re-filter.
			if (resultCode == 1) {
				// make the async call again
				getHotelListTask = new GetHotelListTask();
				getHotelListTask.execute();
			} else if (resultCode == Activity.RESULT_OK) {
				// refilter the hotel list
				choiceData.filterHotels();
				fragment.setHotelList(choiceData.getHotels());
			} else {
				Log.e("chandroid", "unexpected result " + resultCode);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.search_results_menu_feedback) {
			AnalyticsUtil.trackPageView(getApplication(),
					"search results feedback icon pressed");
			Intent startActivityIntent = new Intent(this,
					FeedbackActivity.class);
			startActivity(startActivityIntent);
			handled = true;
		} else if (item.getItemId() == R.id.search_results_menu_support) {
			AnalyticsUtil.trackPageView(getApplication(),
					"search results support icon pressed");
			Intent startActivityIntent = new Intent(this, SupportActivity.class);
			startActivity(startActivityIntent);
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	public void onHotelImageSelected(HotelInfoDTO info) {
		onHotelDetailsSelected(info);
	}

	@Override
	public void onHotelDetailsSelected(HotelInfoDTO info) {
		// The selected hotel's code is written into the reservation before the HTML is built, so
		// WebViewUtil produces the page for that hotel.
		res.setPropertyCode(info.getCode());
		ChoiceData choiceData = (ChoiceData)getApplication();
		String htmlArg = WebViewUtil.getHtmlString(res, choiceData.getSearchBaseURL(), choiceData.getVersionNum());
		Intent startActivityIntent = new Intent(this,
				WebViewActivity.class);
		startActivityIntent.putExtra(
				"web-view-activity-url",
				htmlArg.toString());
		startActivity(startActivityIntent);
	}

	@Override
	public void onHotelRatesSelected(HotelInfoDTO info) {
		onHotelDetailsSelected(info);
	}

	/**
	 * One run shows a progress dialog, makes the place lookup and amenities calls, then publishes
	 * the list; a proxy-auth or I/O failure yields a null result.
	 */
	private class GetHotelListTask extends
			AsyncTask<Void, Void, ArrayList<HotelInfoDTO>> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(SearchResultsActivity.this,
					getString(R.string.loading),
					getString(R.string.getting_list_of_hotels));
		}

		@Override
		protected ArrayList<HotelInfoDTO> doInBackground(Void... args) {
			// Proxy credentials come from default shared preferences and are passed to both
			// service calls as null when unset.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SearchResultsActivity.this);
			String username = prefs.getString("proxy_auth_username", null);
			String password = prefs.getString("proxy_auth_password", null);
			ArrayList<HotelInfoDTO> ret;
			try {
				ChoiceData choiceData = (ChoiceData)getApplication();
				ChoiceService svc = ServiceFactory.getChoiceService();
				String placeWithGeoLocationXML = svc.callPlaceWithGeoLocation(res, choiceData.getServiceBaseURL(), username, password);
				// The check-in value is wrapped with new Date(long), so it is treated as epoch
				// milliseconds.
				ArrayList<HotelInfoDTO> hotels = ParseUtil.getHotelsFromGeo(placeWithGeoLocationXML, res.getLengthOfStay(),
						res.getRateCode(), new Date(res.getCheckin()));
				List<String> hotelIds = new ArrayList<String>();
				// With a null or empty hotel list the loop is skipped and the amenities call still
				// runs with an empty id list.
				if(hotels != null && hotels.size() > 0){
					// now we prepare list of location information for amenities call
					Location clientLocation = new Location("my own provider");
					clientLocation.setLatitude(res.getPoiLat());
					clientLocation.setLongitude(res.getPoiLong());
					for(HotelInfoDTO h : hotels){
						// A distance of zero means the parsed data gave none, so it is computed
						// here; hotels with a distance keep it and their bearing.
						if (h.getMetersFromSearchLocation()==0){
							Location hotelLocation = new Location("my own provider");
							hotelLocation.setLatitude(h.getLocation_lat());
							hotelLocation.setLongitude(h.getLocation_long());
							// distanceTo gives meters, matching the field the value is stored in.
							float metersFromClient = hotelLocation.distanceTo(clientLocation);
							h.setMetersFromSearchLocation(metersFromClient);
							h.setBearing(BearingUtil.getBearingFromDegrees(BearingUtil.degreesToLocation(clientLocation.getLatitude(), clientLocation.getLongitude(), hotelLocation.getLatitude(), hotelLocation.getLongitude())));
						}
						// Every hotel's code is collected, whether or not its distance was
						// computed.
						hotelIds.add(h.getCode());
					}
				}
				String amenitiesJSON = svc.getAmenities(hotelIds, choiceData.getAmenitiesBaseURL(), username, password);
				ret = ParseUtil.populateAmenities(amenitiesJSON, hotels);
			} catch (ProxyAuthException e) {
				ret = null;
			} catch (IOException e) {
				ret = null;
			}
			return ret;
		}

		@Override
		protected void onPostExecute(final ArrayList<HotelInfoDTO> result) {
			if (pd != null) {
				if (pd.isShowing()) {
					// Dismissal is guarded because the dialog's window may already be gone; the
					// failure is only logged.
					try {
						pd.dismiss();
					} catch (final Exception e) {
						Log.e("chandroid", "Orientation change in WebView: " + e, e);
					}
				}
			}
			// A null result shows the I/O error toast and then, below, the no-hotels toast as
			// well.
			if(result == null){
				Toast toast = Toast.makeText(getBaseContext(), R.string.io_error, Toast.LENGTH_LONG);
				toast.show();
			}
			// The list is stored, then sorted, then filtered in ChoiceData before the fragment is
			// updated.
			choiceData.setHotels(result);
			choiceData.sortHotels();
			choiceData.filterHotels();
			if (fragment != null) {
				fragment.setHotelList(result);
			}
			if (result == null || result.size() == 0){
				Toast toast = Toast.makeText(getBaseContext(), R.string.no_hotels_found, Toast.LENGTH_LONG);
				toast.show();
			}
		}

		@Override
		protected void onCancelled() {
			if (pd != null && pd.isShowing()) {
				try {
					if(pd.isShowing()){
						pd.dismiss();
					}
				} catch (final Exception e) {
					Log.v("chandroid", "Orientation change in WebView: " + e, e);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels only a task that is still running; cancel(true) also interrupts the background
		// thread.
		if (getHotelListTask != null
				&& !getHotelListTask.isCancelled()
				&& getHotelListTask.getStatus() != AsyncTask.Status.FINISHED) {
			getHotelListTask.cancel(true);
		}
	}

}
