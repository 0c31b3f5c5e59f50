/*
 * Shows the search results as numbered hotel pushpins on a Bing map centred on the search point,
 * with a star pin marking that point. The hotel list and the reservation arrive as intent extras.
 * onCreate builds the map, the header buttons and a loading dialog, which the map-loaded callback
 * dismisses or a one-minute timer clears. Tapping a hotel pin opens a dialog that links to a
 * booking web page. The sort and filter screens report back through onActivityResult, which either
 * re-reads the hotels from the shared ChoiceData application object and redraws the hotel layer,
 * or starts GetHotelListTask to fetch a fresh list from the web service.
 */
package com.drabenix.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.dto.HotelInfoDTO;
import com.drabenix.android.dto.ReservationDTO;
import com.drabenix.android.util.AnalyticsUtil;
import com.drabenix.android.util.BearingUtil;
import com.drabenix.android.util.BrandUtil;
import com.drabenix.android.util.ChoiceService;
import com.drabenix.android.util.DateUtil;
import com.drabenix.android.util.ParseUtil;
import com.drabenix.android.util.ProxyAuthException;
import com.drabenix.android.util.ServiceFactory;
import com.drabenix.android.util.TextUtil;
import com.drabenix.android.util.WebViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bingmaps.sdk.BingMapsView;
import org.bingmaps.sdk.Coordinate;
import org.bingmaps.sdk.EntityClickedListener;
import org.bingmaps.sdk.EntityLayer;
import org.bingmaps.sdk.MapLoadedListener;
import org.bingmaps.sdk.Point;
import org.bingmaps.sdk.Pushpin;
import org.bingmaps.sdk.PushpinOptions;

public class ChoiceBingMapActivity extends Activity
	{
	
	private BingMapsView bingMapsView;
	/**
	 * Hotels in display order. Pin labels are numbered in this order, and the entity-clicked
	 * listener uses it as the index list.
	 */
	private ArrayList<HotelInfoDTO> hotels = null;
	private ReservationDTO res = null;
	/**
	 * Replaced by a new EntityLayer on each updateHotelLayer call, so every rebuild must be added
	 * to the map's layer manager again.
	 */
	private EntityLayer hotelLayer;
	private GetHotelListTask getHotelListTask;
	/**
	 * Loading dialog for the map itself. It is separate from the dialog that GetHotelListTask
	 * shows.
	 */
	private ProgressDialog pd;
	private static final int DEFAULT_ZOOM_LEVEL = 9;
	/**
	 * Set in setupMap from the reservation's point of interest. It is used both for the first load
	 * and for the recenter button.
	 */
	private Coordinate centerPoint = null;
	private Handler dismissProgressHandler;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_bing_map);
        
		// Both values are read under the same keys this activity uses when it starts the list,
		// sort and modify screens.
		Bundle extras = getIntent().getExtras();
		if (extras!=null) {
	    	hotels = extras.getParcelableArrayList("hotelsListArray");
	    	res = (ReservationDTO) getIntent().getExtras().getParcelable("reservationDTO");
		}
        
		// setupMap runs first because it assigns bingMapsView and centerPoint, which the recenter
		// listener and onActivityResult later use.
		setupMap();
		setupEditButton();
		setupActionBar();
		setupRecenterButton();
		
	    // Dismissed by the map-loaded listener in setupMap, or by the timer below if the map never
	    // reports loaded.
	    pd = ProgressDialog.show(this, getString(R.string.loading), getString(R.string.loading_map_view));
	    
	    // Make sure the loading view isn't stuck forever.
	    dismissProgressHandler = new Handler();
		// The delay is 60 * 1000 ms, which is one minute. The runnable sets pd to null after
		// dismissing it, so later checks skip it.
		dismissProgressHandler.postDelayed(new Runnable() { public void run() 
	    {
			if (pd!=null && pd.isShowing())
			    {
				try 
					{
					pd.dismiss();
					pd = null;
					}
				catch (Exception e)
					{
					Log.e("chandroid", "Orientation change in WebView: "+e, e);
					}
			    } 
	    }}, 60*1000);

	    
	    // The page name comes from this class's local name.
	    AnalyticsUtil.trackPageView(getApplication(), TextUtil.getNameFromPkg(getLocalClassName()));
    	}
	
	private void setupRecenterButton()
	{
		ImageButton recenter = (ImageButton)findViewById(R.id.map_recenter_button);
		recenter.setOnClickListener(new View.OnClickListener() { public void onClick(View v)
		{
			// Restores the same centre and zoom level 9 that the map was loaded with.
			bingMapsView.setCenterAndZoom(centerPoint, DEFAULT_ZOOM_LEVEL);
		}});
	}
	
	private void setupActionBar()
		{
		ImageButton ab_home = (ImageButton) findViewById(R.id.ab_home);
        ab_home.setOnClickListener(new View.OnClickListener() { public void onClick(View v)
        	{
            Intent homeIntent = new Intent (getApplicationContext(), HomeActivity.class);
        	// CLEAR_TOP with SINGLE_TOP returns to an existing HomeActivity and finishes the
        	// activities above it, instead of stacking a new one.
        	homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(homeIntent);
        	}});      
        
        Button ab_filter = (Button) findViewById(R.id.ab_filter);
        ab_filter.setOnClickListener(new View.OnClickListener() { public void onClick(View v)
        	{
            Intent startActivityIntent = new Intent(getApplicationContext(), FilterActivity.class);
            // Request code 2 is matched as the filter case in onActivityResult.
            startActivityForResult(startActivityIntent, 2);
        	}});
  
        Button ab_sort = (Button) findViewById(R.id.ab_sort);
        ab_sort.setOnClickListener(new View.OnClickListener() { public void onClick(View v)
        	{
            Intent startActivityIntent = new Intent(getApplicationContext(), SortActivity.class);
            startActivityIntent.putExtra("reservationDTO", res);
            // Request code 1 is matched as the sort case in onActivityResult.
            startActivityForResult(startActivityIntent, 1);
        	}});
        
        final Intent searchResultIntent = new Intent(this, SearchResultsActivity.class);
        
        ImageButton listViewButton = (ImageButton)findViewById(R.id.search_results_list_button);
		listViewButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v)
			{
			// The extras are filled at click time, so the list view receives the hotels as they
			// stand after any sort or filter.
			searchResultIntent.putParcelableArrayListExtra("hotelsListArray", hotels);
            searchResultIntent.putExtra("reservationDTO", res);
            startActivity(searchResultIntent);
			}});

		}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
	    ChoiceData choiceData = (ChoiceData) getApplicationContext();
		// RESULT_CANCELED is 0 and is ignored. RESULT_OK is -1, so the filter screen's resultCode
		// 1 is a value of its own.
		if (resultCode!=Activity.RESULT_CANCELED)
			{
			if (requestCode==1) // Sort
				{
				if (resultCode==Activity.RESULT_OK)
					{
					// ChoiceData holds the shared list. Sorting happens there, and the activity
					// then takes back the resulting list.
					choiceData.sortHotels();
					hotels = choiceData.getHotels();
					
					updateHotelLayer();
					// The old "hotels" layer is removed before the rebuilt one is added.
					// updateLayer then pushes the new pins onto the map.
					bingMapsView.getLayerManager().clearLayer("hotels");
					bingMapsView.getLayerManager().addLayer(hotelLayer);
					hotelLayer.updateLayer();
					}
				}
			else if (requestCode==2) // Filter
				{
				if (resultCode==1) // special value to indicate that we should refresh hotel list from web service
					{
					// A new task is created on each refresh, because an AsyncTask instance can be
					// executed only once.
					getHotelListTask = new GetHotelListTask();
					getHotelListTask.execute();
					}
				else if (resultCode==Activity.RESULT_OK)
					{
					choiceData.filterHotels();
					hotels = choiceData.getHotels();
					
					updateHotelLayer();
					bingMapsView.getLayerManager().clearLayer("hotels");
					bingMapsView.getLayerManager().addLayer(hotelLayer);
					hotelLayer.updateLayer();
					}
				else
					{
					Log.e("chandroid", "unexpected result "+resultCode);
					}
				}
			}
		}
	
	private void setupEditButton()
		{
      	String rate="";
      	if (res!=null)
      		{
      		rate = res.getRateDesc();
			}
      	
      	final Intent modifyIntent = new Intent(this, ModifyActivity.class);
      	
      	// Modify Search Details Button
		TextView editTripText = (TextView) findViewById(R.id.searchresults_modify_text);
		// The text has the form "<rate description>, <check-in> - <check-out>". Each date is
		// formatted by DateUtil.getDateEdd.
		editTripText.setText(rate+", "+DateUtil.getDateEdd(res.getCheckin())+" - "+DateUtil.getDateEdd(res.getCheckout()));
		View editTripButton = findViewById(R.id.searchresults_modify_btn);
		editTripButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v)
			{
			modifyIntent.putExtra("reservationDTO", res);
			startActivity(modifyIntent);
			}});
		}

	private void setupMap()
		{
		bingMapsView = (BingMapsView)findViewById(R.id.map_view);
		
    	WebView.enablePlatformNotifications();
    	
		// This runs after loadMap finishes. By then setupMap has already assigned centerPoint and
		// hotelLayer, since both are set before loadMap is called.
		bingMapsView.setMapLoadedListener(new MapLoadedListener() { public void onAvailableChecked()
			{
			bingMapsView.setCenterAndZoom(centerPoint, DEFAULT_ZOOM_LEVEL);
	    	bingMapsView.getLayerManager().addLayer(hotelLayer);
	    	hotelLayer.updateLayer();
	    	
			// Unlike the timer, this path leaves pd assigned after dismissing it.
			if (pd!=null && pd.isShowing())
			    {
				try 
					{
					pd.dismiss();
					}
				catch (Exception e)
					{
					Log.e("chandroid", "Orientation change in WebView: "+e, e);
					}
			    }
			}});

		bingMapsView.setEntityClickedListener(new EntityClickedListener() { public void onAvailableChecked(String layerName, int entityId)
			{
			// entityId is treated as a zero-based index into hotels. The size check keeps it in
			// range: for 5 hotels, ids 0 to 4 open a dialog and anything else is logged.
			if (hotels.size() >= entityId+1)
				{
				HotelInfoDTO dto = (HotelInfoDTO)hotels.get(entityId);
				showHotelInfoDialog(dto);
				}
			else
				{
				Log.e("chandroid", "request for item out of index: "+entityId+" for hotel list of size "+hotels.size());
				}
			}});

		// Create and populate the EntityLayer with the hotel pushpins.
		
		updateHotelLayer();
		
		// The map centre is the reservation's search point, which is also where the star pin goes.
		centerPoint = new Coordinate(res.getPoiLat(), res.getPoiLong());

		bingMapsView.getSettings().setSupportZoom(true);		
		// The map loads with the API key from resources, the search point, zoom level 9 and the
		// en-US locale.
		bingMapsView.loadMap(getString(R.string.bing_map_api_key), centerPoint, DEFAULT_ZOOM_LEVEL, "en-US");
		}

	private void updateHotelLayer()
		{
		// A fresh layer named "hotels" is created here. That name is the one onActivityResult
		// clears.
		hotelLayer = new EntityLayer("hotels");
		hotelLayer.clear();
		
		// Labels start at 1 and count only non-null hotels, because position advances only when a
		// pin is made.
		int position = 1;
		for (HotelInfoDTO hotel: hotels)
			{
			if (hotel!=null)
				{
				Coordinate coordinate = new Coordinate(hotel.getLocation_lat(), hotel.getLocation_long());
		     	PushpinOptions opt = new PushpinOptions();
		      	opt.Icon = BrandUtil.getBrandMapImageName(hotel);
		     	opt.Width = 76;
		     	opt.Height = 45;
		     	opt.Text = String.valueOf(position++);
		     	opt.typeName ="mapPin";
		     	// position has already been incremented for the label. For the ninth hotel the
		     	// label is "9" and position is 10, giving -16. For the tenth the label is "10" and
		     	// position is 11, giving -18, which shifts two-digit labels further left.
		     	opt.TextOffset = new Point(position>10?-18:-16, 13);
		     	Pushpin pin = new Pushpin(coordinate, opt);
	
		     	hotelLayer.add(pin);
				}
			else
				{
				Log.v("chandroid", "Hotel is NULL");
				}
			}
		
	   	// Add pushpin for search
    	double tLat  = res.getPoiLat();
		double tLong = res.getPoiLong();

		Coordinate point1 = new Coordinate(tLat, tLong);
		PushpinOptions opts = new PushpinOptions();
	   	opts.Icon   = "file:///android_asset/btn_star_big_on.png";
		opts.Width  = 48;
		opts.Height = 48;
		
		Pushpin pushpin = new Pushpin(point1, opts);
		hotelLayer.add(pushpin);
		}
	
	private void showHotelInfoDialog(HotelInfoDTO hotel)
		{
		final Dialog mapDialog = new Dialog(this);
	    mapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    mapDialog.setContentView(R.layout.choice_map_dialog);
	    // A touch outside the dialog closes it, which also runs the dismiss listener below.
	    mapDialog.setCanceledOnTouchOutside(true);
	    
	    // On dismiss, every layer is cleared (a null name is passed) and a rebuilt hotel layer is
	    // added back.
	    mapDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
        	    Log.v("chandoird", "dialog dismissed");
        	    // Redraw map pushpins
        	    bingMapsView.getLayerManager().clearLayer(null);
        	    updateHotelLayer();
        		bingMapsView.getLayerManager().addLayer(hotelLayer);
        	   }
	        });
	    
	    if (hotel!=null)
	    	{
		    ImageView hotelIcon = (ImageView) mapDialog.findViewById(R.id.icon_hotel);
		    ImageView hotelBadge = (ImageView) mapDialog.findViewById(R.id.award);
		    ImageView hotelGreen = (ImageView) mapDialog.findViewById(R.id.green);
		    
		    hotelIcon.setImageResource(BrandUtil.getBrandImageId(hotel, mapDialog.getContext()));
		    hotelBadge.setImageResource(BrandUtil.getAward(hotel, getApplicationContext()));
		    hotelGreen.setImageResource(BrandUtil.getGreen(hotel, getApplicationContext()));
		    
		    TextView hotelName = (TextView) mapDialog.findViewById(R.id.text_name);
		    SpannableString contentHotelName = TextUtil.hotelName(hotel, Color.BLACK);
		    hotelName.setText(contentHotelName);
		    
		    TextView hotelAddr = (TextView) mapDialog.findViewById(R.id.text_address);
		    hotelAddr.setText(TextUtil.getDialogAddress(hotel));
		    
		    // Rate
		    TextView hotelRate = (TextView) mapDialog.findViewById(R.id.text_rate_big);
		    TextView textRateTitle = (TextView) mapDialog.findViewById(R.id.text_starting_at);
		    Button rateButton = (Button) mapDialog.findViewById(R.id.check_rate_button);
		    // A null rate means no rooms for the chosen dates. In that case the error text is
		    // shown, and the check-rate button and the "starting at" label are hidden.
		    if (hotel.getRate() == null) {
		    	hotelRate.setText(TextUtil.getRateError(mapDialog.getContext().getString(R.string.no_rooms_available_for_selected_dates)));
		    	rateButton.setVisibility(Button.GONE);
		    	textRateTitle.setVisibility(TextView.GONE);
		    } else {
		    	rateButton.setVisibility(Button.VISIBLE);
		    	textRateTitle.setVisibility(TextView.VISIBLE);
		    	hotelRate.setText(TextUtil.getFormattedRate(hotel.getCurrencySymbol(), hotel.getRate(), hotel.getCurrencyCode()));
		    }
		    
		    // Show the custom Dialog
		    mapDialog.show();
		    
		    // Get check rates button
		    Button checkRates = (Button) mapDialog.findViewById(R.id.check_rate_button);
		    
		    // The whole dialog item is made clickable as well.
		    RelativeLayout map_dialog = (RelativeLayout) mapDialog.findViewById(R.id.dialog_item);
		    
		    ChoiceData choiceData = (ChoiceData)getApplication();
		    
		    // Add proper link to button
		    res.setPropertyCode(hotel.getCode());
			String htmlArg = WebViewUtil.getHtmlString(res, choiceData.getSearchBaseURL(), choiceData.getVersionNum());				
			
			// Show the book page with html formated data from reservationDTO
		    final Intent startActivityIntent = new Intent(mapDialog.getContext(), WebViewActivity.class);
		    startActivityIntent.putExtra("web-view-activity-url", htmlArg.toString());
		    checkRates.setOnClickListener(new View.OnClickListener() { public void onClick(View v)
		    	{
		    	mapDialog.getContext().startActivity(startActivityIntent);
		    	}});
		    
		    // Make the dialog item clickable
		    map_dialog.setOnClickListener(new View.OnClickListener() { public void onClick(View v)
			   	{
		    	mapDialog.getContext().startActivity(startActivityIntent);
		    	}});
	    	}
		}
	
	@Override
	protected void onPause()
		{
		super.onPause();
		// The task is cancelled only while it is still running. cancel(true) may interrupt the
		// background thread, and onCancelled then runs instead of onPostExecute, dismissing the
		// task's dialog.
		if (getHotelListTask!=null && !getHotelListTask.isCancelled() && getHotelListTask.getStatus() != AsyncTask.Status.FINISHED)
			{
			getHotelListTask.cancel(true);
			}
		
		}

    /**
     * Fetches a fresh hotel list off the main thread for the current reservation, fills in
     * distance, bearing and amenities, and stores the result in ChoiceData. It shows its own
     * progress dialog while it works.
     */
    private class GetHotelListTask extends AsyncTask<Void, Void, ArrayList<HotelInfoDTO>> 
    	{
	    /**
	     * This field shadows the activity's pd. It belongs to this task alone.
	     */
	    ProgressDialog pd;

	    @Override
	    protected void onPreExecute()
	    	{
			pd = ProgressDialog.show(ChoiceBingMapActivity.this, getString(R.string.loading), getString(R.string.getting_list_of_hotels));
	    	}
	    
	    @Override
	    protected ArrayList<HotelInfoDTO> doInBackground(Void... params)
	    	{
	    	ArrayList<HotelInfoDTO> list;

	    	// Proxy credentials come from the default shared preferences and are null when not
	    	// stored. They are passed to both service calls.
	    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ChoiceBingMapActivity.this);
	    	String username = prefs.getString("proxy_auth_username", null);
			String password = prefs.getString("proxy_auth_password", null);

			ChoiceService svc;
			try
				{
				svc = ServiceFactory.getChoiceService();
		    	ChoiceData choiceData = (ChoiceData)getApplication();
				String page = svc.callPlaceWithGeoLocation(res, choiceData.getServiceBaseURL(), username, password);
				
				// The page is parsed together with the stay length, rate code and check-in date
				// from the reservation.
				list = ParseUtil.getHotelsFromGeo(page, res.getLengthOfStay(), res.getRateCode(), new Date(res.getCheckin()));
				
				List<String> hotelIds = new ArrayList<String>();
			      
	 		    	// Set distance, calculate bearing, and generate list of IDs now that the hotels are loaded
	 		    	if (list!=null && list.size()>0)
	 		    		{
	 		    		Location searchLocation = new Location("my own provider");
	 		    		searchLocation.setLatitude(res.getPoiLat());
	 		    		searchLocation.setLongitude(res.getPoiLong());
	 		    		for (HotelInfoDTO dto : list)
	 		    			{
	 		    			// Only hotels whose distance is exactly 0.0 get a computed distance in
	 		    			// metres and a bearing from the search point. Values already set by
	 		    			// parsing are kept.
	 		    			if (dto.getMetersFromSearchLocation()==0.0)
	 		    				{
	 		    				Location location = new Location("my own provider");
	 		    				location.setLatitude(dto.getLocation_lat());
	 		    				location.setLongitude(dto.getLocation_long());
	 		    				float meters = location.distanceTo(searchLocation);
	 		    				dto.setMetersFromSearchLocation(meters);
	 		    				dto.setBearing(BearingUtil.getBearingFromDegrees(BearingUtil.degreesToLocation(searchLocation.getLatitude(),
	 		    		    		    		searchLocation.getLongitude(), location.getLatitude(), location.getLongitude())));
	 		    				}
	 		    			// Codes are collected for every hotel in the list, so the amenities
	 		    			// request covers the whole list. The list of codes is empty when no
	 		    			// hotels came back.
	 		    			hotelIds.add(dto.getCode());
	 		    			}
	 		    		}
	 		      
				String amenitiesJSON = svc.getAmenities(hotelIds, choiceData.getAmenitiesBaseURL(), username, password);
				
			    list = ParseUtil.populateAmenities(amenitiesJSON, list);
				}
			catch (ProxyAuthException e)
				{
				// Either failure yields null, which onPostExecute reports with a toast.
				list = null;
				}
			catch (IOException e) 
				{
				list = null;
				}
	        
	        return list;
	    	}

	    @Override
	    protected void onPostExecute(ArrayList<HotelInfoDTO> result) 
	    	{
	    	if (pd!=null && pd.isShowing())
			    {
				try 
					{
					pd.dismiss();
					}
				catch (Exception e)
					{
					Log.e("chandroid", "Orientation change in WebView: "+e, e);
					}
			    }

	        // On failure the toast is shown, and the current hotels and ChoiceData are left
	        // unchanged.
	        if (result==null) 
	        	{
				// Notify that the hotel list could not be loaded
	            Toast toast = Toast.makeText(getBaseContext(), R.string.io_error, Toast.LENGTH_LONG);
	            toast.show();	
	            return;
	        	}
            ChoiceData ca = (ChoiceData) getApplicationContext();
			ca.setHotels(result);
			// The new list is stored, then sorted, then filtered, in that order, inside the shared
			// ChoiceData.
			ca.sortHotels();
			ca.filterHotels();

			ChoiceBingMapActivity.this.hotels = result;
	    	}
	    
	    @Override
	    protected void onCancelled()
	    	{
	    	if (pd!=null && pd.isShowing())
			    {
				try 
					{
					if (pd.isShowing())
						{
						pd.dismiss();
						}
					}
				catch (Exception e)
					{
					Log.v("chandroid", "Orientation change in WebView: "+e, e);
					}
			    }
	    	}
    	}
	}
