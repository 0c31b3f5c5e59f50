/*
 * Shows one hotel's details from a HotelInfoDTO passed in the launching intent under
 * "singleHotelList", and hands it to the layout's HotelDetailsFragment. onCreate reads the extra
 * before building the action bar, because setupActionBar builds the favorite key and the share
 * text from that same info field. The action bar returns to the existing HomeActivity, toggles a
 * favorite flag stored as a boolean in the default shared preferences, and shares the hotel code
 * as plain text.
 */
package com.drabenix.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.drabenix.android.R;
import com.drabenix.android.dto.HotelInfoDTO;
import com.drabenix.android.ui.fragment.HotelDetailsFragment;
import com.drabenix.android.util.AnalyticsUtil;
import com.drabenix.android.util.TextUtil;

/**
 * This is the Hotel Details activity.
 * It basically attempts to display an introduction
 * block to the Hotel.
 */
public class HotelDetailsActivity extends FragmentActivity {

	/**
	 * Stays null when the intent carries no extra; each later use checks for null, so the screen
	 * still builds without it.
	 */
	private HotelInfoDTO info = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//get the passed bundle from previous 'Intent'
		Bundle extras = getIntent().getExtras();
		if (extras != null){
			//get the Hotel param passed from the previous 'Intent'
			info = (HotelInfoDTO) extras.get("singleHotelList");
		}
		
		if (info != null) {
		}
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.hotel_details);
		
		// setup actionbar
		setupActionBar();
		
		// setup the rest of the view
		HotelDetailsFragment fragment = (HotelDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.hotel_details_fragment);
		// setHotelInfo is called only when the layout holds the fragment and the extra was
		// present.
		if (fragment != null && info != null) {
			fragment.setHotelInfo(info);
		}
		
		AnalyticsUtil.trackPageView(getApplication(), TextUtil.getNameFromPkg(getLocalClassName()));
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.hotel_details_menu_items, menu);  
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	
	private void setupActionBar() {
	        ImageButton ab_home = (ImageButton)findViewById(R.id.hd_ab_home);
	        ab_home.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Go back to Home, clearing the activities above it
					Intent startActivityIntent = new Intent(HotelDetailsActivity.this.getApplicationContext(), HomeActivity.class);
					// CLEAR_TOP finishes the activities stacked above an existing HomeActivity,
					// and SINGLE_TOP lets that instance take the intent rather than a new one
					// being created on top of it.
					startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(startActivityIntent);
				}
	        });
	        
	        // fav logic
	        final ImageButton ab_fav = (ImageButton)findViewById(R.id.hd_ab_fav);
	        
	        // The key is "favorite" followed by the hotel code, so code X12 gives "favoriteX12";
	        // with no info every such screen shares the bare key "favorite".
	        StringBuffer favPref = new StringBuffer();
			favPref.append("favorite");
			if (info != null) {
				favPref.append(info.getCode());
			}
			final String favPrefStr = favPref.toString();
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// isFav is read once and only picks the starting icon.
			final boolean isFav = prefs.getBoolean(favPrefStr, false);
			
			if (isFav) {
				ab_fav.setBackgroundResource(R.drawable.fav_icon_on);
			}
			
			// The handler reads the preference again instead of using isFav, so each tap flips the
			// value stored now, not the value from when the screen opened.
			ab_fav.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// di we have a fave?  remove it
					if (prefs.getBoolean(favPrefStr, false)) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean(favPrefStr, false);
						// commit writes the change before returning, so the next tap reads the new
						// value.
						editor.commit();
						// show the button as off
						ab_fav.setBackgroundResource(R.drawable.fav_icon_off);
					} else {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean(favPrefStr, true);
						editor.commit();
						// show the button as on
						ab_fav.setBackgroundResource(R.drawable.fav_icon_on);
					}
				}
	        });
	        
	        // share logic
	        ImageButton ab_share = (ImageButton)findViewById(R.id.hd_ab_share);
	        ab_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sharing does nothing when no hotel info was passed.
					if (info != null) {
						share(info.getCode());
					}
				}
	        });
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Handle item selection
        if (item.getItemId() == R.id.hotel_details_menu_feedback) {
        	AnalyticsUtil.trackPageView(getApplication(), "hotel details feedback icon pressed");
        	Intent startActivityIntent = new Intent(this, FeedbackActivity.class);		
            startActivity(startActivityIntent);	        
            return true;
        } else if (item.getItemId() == R.id.hotel_details_menu_support) {
        	AnalyticsUtil.trackPageView(getApplication(), "hotel details support icon pressed");
        	Intent startActivityIntent = new Intent(this, SupportActivity.class);		
            startActivity(startActivityIntent);
            return true;
        } else {
        	return super.onOptionsItemSelected(item);
        }				
	}
	
	/**
	 * Builds the subject and body around the code, e.g. code X12 gives the subject "Great hotel:
	 * X12".
	 */
	public void share(String hotelCode) {

		String shareSubject = "Great hotel: " + hotelCode;
		String shareText = "I found a great hotel: " + hotelCode + ", that I wanted to share with you";
 
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
 
		// createChooser makes the system show the app picker, titled "Share App", on every share
		// instead of reusing a default handler.
		startActivity(Intent.createChooser(intent, "Share App"));

	}
}
