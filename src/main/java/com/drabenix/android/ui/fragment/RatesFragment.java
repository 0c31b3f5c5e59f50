/*
 * Lets the user pick a booking rate from a spinner, or look up a special rate code over the
 * network. Rate descriptions and codes come from a string-array resource and go into an ordered
 * map whose keys become the spinner rows. The adapter resolves the positions from the last map
 * entry onward as the special-rate entry row, the clear row, or a looked-up special rate. A typed
 * code is sent by a background task with the host activity's check-in and check-out dates. A
 * parsed result goes to the adapter, and the code is kept in clientId. The public getters read the
 * current selection, so they need onActivityCreated to have built the map and views.
 */
package com.drabenix.android.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.dto.SpecialRateDTO;
import com.drabenix.android.ui.DateExposingActivity;
import com.drabenix.android.ui.adapter.RatesArrayAdapter;
import com.drabenix.android.util.ChoiceService;
import com.drabenix.android.util.ParseUtil;
import com.drabenix.android.util.ProxyAuthException;
import com.drabenix.android.util.ServiceFactory;
import com.drabenix.android.util.TextUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class RatesFragment extends Fragment {
	private Spinner rateSpinner;
	private EditText specialRate;
	private Button specialRateCancel;
	private Button specialRateLookup;
	
	private RatesArrayAdapter rateAdapter;
	private LookupSpecialRateTask lookupSpecialRateTask;
	
	/**
	 * Maps each rate description to its rate code in resource order; this key order defines the
	 * spinner rows and the positions used by setRate.
	 */
	private LinkedHashMap<String, String> rateHash;
	private String[] mRateCodeArray;
	public static final String SPCL_RATE_CODE = "SPCL";
	/**
	 * Description of the last selected rate row; null until the spinner reports a selection.
	 */
	private String mRateDesc;
	/**
	 * Special code accepted by the last successful lookup; cleared whenever the special rate is
	 * cancelled, cleared or re-entered.
	 */
	private String clientId;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view =  inflater.inflate(R.layout.rates_fragment, container, false);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Must run before setupRateSpinner, which reads the map's keys to build the rows.
		setupRateHashMap();
		
		setupRateSpinner();
	}
	
	private void setupRateSpinner(){
		
		// allow bolding of Select ____ pane
		final String descArray[] = (rateHash.keySet().toArray(new String[0]));
		List<SpannableString> spannableArray = new ArrayList<SpannableString>(descArray.length);
		String label = getString(R.string.select_rate); 
		// Every row except the last gets the select-rate label with its description through
		// TextUtil.boldValue; indexing length-1 requires the resource to hold at least one entry.
		for(int i = 0; i < descArray.length-1; i++){
			spannableArray.add(TextUtil.boldValue(label, descArray[i]));
		}
		spannableArray.add(new SpannableString(descArray[descArray.length-1]));
		
		rateSpinner = (Spinner)getView().findViewById(R.id.search_rate_spinner);
		specialRate = (EditText)getView().findViewById(R.id.search_specialrate_edittext);
		final ImageButton searchDelete = (ImageButton) getView().findViewById(R.id.search_specialrate_delete_imgbutton);
		
		specialRate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = true;
				// The Done action starts a lookup directly, while a hardware Enter is handled
				// below.
				if(actionId == EditorInfo.IME_ACTION_DONE){
					searchDelete.setVisibility(View.GONE);
					lookupSpecialRate();
				}
				else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
					// The lookup runs only on key-down, so one Enter press triggers one lookup;
					// the key-up event is still reported as handled.
					if(event.getAction() == KeyEvent.ACTION_DOWN){
						searchDelete.setVisibility(View.GONE);
						lookupSpecialRate();
					}
				}
				else
					handled=false;
				return handled;
			}
			
		});
		
		searchDelete.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// Clearing the text fires the text watcher, which shows the delete button, so
				// hiding it must come after this call.
				specialRate.setText("");
				searchDelete.setVisibility(View.GONE);
			}
		});
		
		specialRate.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) { }

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				searchDelete.setVisibility(View.VISIBLE);
			}
		});
		
		specialRateCancel = (Button)getView().findViewById(R.id.search_specialrate_cancel);
		specialRateCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The special rate stored on the application's reservation is dropped only when a
				// reservation exists.
				ChoiceData choiceData = (ChoiceData) getActivity().getApplicationContext();

				if (choiceData.getRes() != null) {

					choiceData.getRes().setSpecialRate(null);
				}
				
				specialRate.setVisibility(View.GONE);
				specialRateLookup.setVisibility(View.GONE);
				specialRateCancel.setVisibility(View.GONE);
				searchDelete.setVisibility(View.GONE);
				rateAdapter.setSpecialRateDTO(null);
				rateAdapter.notifyDataSetChanged();
				// Returns the spinner to the first regular rate once the special rate has been
				// removed.
				rateSpinner.setSelection(0);
				
				clientId = null;
				
			}
		});
		
		specialRateLookup = (Button)getView().findViewById(R.id.search_specialrate_lookup);
		specialRateLookup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchDelete.setVisibility(View.GONE);
				lookupSpecialRate();
			}
		});
		rateAdapter = new RatesArrayAdapter(getActivity(), R.layout.rates_spinner_item, spannableArray);
		
		rateAdapter.setDropDownViewResource(R.layout.rates_spinner_dropdown_item);
		
		rateSpinner.setAdapter(rateAdapter);
		
		rateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// True for every position before the last map entry: with 5 entries, positions 0
				// to 3 pass (3+1 <= 4), while position 4 and any later adapter row go to the
				// checks below.
				if((position+1) <= descArray.length-1)
				{
					mRateDesc = descArray[position];
					specialRate.setVisibility(View.GONE);
					// setText fires the text watcher and shows the delete button, which is why it
					// is hidden after this call.
					specialRate.setText(null);
					specialRateLookup.setVisibility(View.GONE);
					specialRateCancel.setVisibility(View.GONE);
					searchDelete.setVisibility(View.GONE);
					
				}
				else if (rateAdapter.isSpecialRateEnterRow(position)) {
					// Shows the code entry widgets; clientId is reset because no code has been
					// accepted for this new entry yet.
					specialRate.setVisibility(View.VISIBLE);
					specialRateLookup.setVisibility(View.VISIBLE);
					specialRateCancel.setVisibility(View.VISIBLE);
					searchDelete.setVisibility(View.GONE);
					
					clientId = null;
				}
				else if (rateAdapter.isSpecialRateClearRow(position)) {

					ChoiceData choiceData = (ChoiceData) getActivity().getApplicationContext();

					if (choiceData.getRes() != null) {

						choiceData.getRes().setSpecialRate(null);
					}
					
					specialRate.setVisibility(View.GONE);
					specialRateLookup.setVisibility(View.GONE);
					specialRateCancel.setVisibility(View.GONE);
					searchDelete.setVisibility(View.GONE);
					rateAdapter.setSpecialRateDTO(null);
					rateAdapter.notifyDataSetChanged();
					// After dropping the special rate, the spinner goes back to row 0 and its
					// dropdown is reopened so the user can pick again.
					rateSpinner.setSelection(0);
					rateSpinner.performClick();
					
					clientId = null;
				}
				else
				{
					// Any other position is a looked-up special rate row, whose description comes
					// from the adapter rather than the map.
					mRateDesc = rateAdapter.getSpecialRate(position);
					specialRate.setVisibility(View.GONE);
					specialRate.setText(null);
					specialRateLookup.setVisibility(View.GONE);
					specialRateCancel.setVisibility(View.GONE);
					searchDelete.setVisibility(View.GONE);
					
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}

		});

	}
	
	private void lookupSpecialRate() {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard before validating the code or showing the progress dialog.
		imm.hideSoftInputFromWindow(specialRate.getWindowToken(), 0);
		String srp = specialRate.getText().toString();
		
		// An empty code never reaches the network; it only shows the invalid-code toast.
		if (srp.length() == 0) {
			setSpecialRateCodeError();

		} 
		else {
			
			// The host activity must be a DateExposingActivity, since its dates are passed into
			// the lookup.
			DateExposingActivity activity = (DateExposingActivity) getActivity();
			lookupSpecialRateTask = new LookupSpecialRateTask(srp, activity.getCheckin(), activity.getCheckout());
			lookupSpecialRateTask.execute();
		}
	}
	
	private void setupRateHashMap(){
		// The map is built once per fragment instance, so a second onActivityCreated reuses it.
		if (rateHash == null) {
			rateHash = new LinkedHashMap<String, String>();
			mRateCodeArray = getResources().getStringArray(R.array.rates);
			for (String descVal : mRateCodeArray) {
				// Each entry is split on dashes; part 0 becomes the description key and part 1 the
				// code, so "Standard-STD" maps Standard to STD, and an entry without a dash
				// throws.
				String rateCode[] = descVal.split("-");
				rateHash.put(rateCode[0], rateCode[1]);
			}

		}
	}
	
	public String getRateDesc(){
		// Returned when no row has been selected yet.
		String retVal = "NO RATE DESC";
		if(mRateDesc != null)
		{
			retVal = mRateDesc;
		}
		
		return retVal;
	}
	
	public String getRateCode(){
		String retVal;
		
		// A description missing from the map, such as a special rate row or a null before any
		// selection, is handed to the adapter's decodeItem instead.
		if(mRateDesc != null && rateHash.containsKey(mRateDesc))
		{
			retVal = rateHash.get(mRateDesc);
		}
		else
		{
			retVal = rateAdapter.decodeItem(mRateDesc);
		}
		
		
		return retVal;
	}
	
	public String getSpecialRateCode(){
		// Non-null only after a lookup succeeded and before the special rate was cleared.
		return clientId;
	}
	
	public void setRate(String rateDescIn){
		String rateArray[] = (rateHash.keySet().toArray(new String[0]));
		List<String> rateAl = new ArrayList<String>(Arrays.asList(rateArray));
		// The index in key order matches the spinner position, because the spinner rows were built
		// from the same key order.
		int pos = rateAl.indexOf(rateDescIn);
		rateSpinner.setSelection(pos);
	}
	
	public void setSpecialCode(String specialCode){
		// Setting the text fires the text watcher, so the delete button becomes visible.
		specialRate.setText(specialCode);
	}
	
	public void setSpecialRateCodeError() {
	
		Toast toast = Toast.makeText(getActivity(), R.string.special_rate_code_invalid, Toast.LENGTH_LONG);
		toast.show();
		specialRate.requestFocus();
	}
	
	@Override
	public void onPause() {
		super.onPause();

		// Cancels a lookup that is still running, so its result is not applied while the fragment
		// is paused.
		if (lookupSpecialRateTask != null && !lookupSpecialRateTask.isCancelled() && lookupSpecialRateTask.getStatus() != AsyncTask.Status.FINISHED) {
			lookupSpecialRateTask.cancel(true);
		}
	}
	
	
	private class LookupSpecialRateTask extends AsyncTask<Void, Void, SpecialRateDTO> {
		private String specialRateId;
		private Date checkin;
		private Date checkout;
		private ChoiceData choiceData;
		
		ProgressDialog pd;

		public LookupSpecialRateTask(String specialRateId, Date checkin, Date checkout) {
			super();
			this.specialRateId = specialRateId;
			this.checkin = checkin;
			this.checkout = checkout;
			// The application is read here, on the calling thread, so doInBackground needs no
			// fragment or activity access.
			this.choiceData = (ChoiceData) getActivity().getApplication();
		}

		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(getActivity(), getString(R.string.loading), getString(R.string.looking_up_special_rate));
		}

		@Override
		protected SpecialRateDTO doInBackground(Void... params) {
			SpecialRateDTO dto = null;

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(choiceData);

			// Proxy credentials come from the default shared preferences and may be null when they
			// are not set.
			String username = prefs.getString("proxy_auth_username", null);
			String password = prefs.getString("proxy_auth_password", null);

			try {

				ChoiceService svc = ServiceFactory.getChoiceService();
				String json = svc.lookupSpecialRateCode(specialRateId.toString(), choiceData.getServiceBaseURL(),
						username, password);

				// The parsed DTO uses the check-in and check-out dates captured when the task was
				// created.
				dto = ParseUtil.getSpecialRate(json, checkin, checkout);

			} catch (ProxyAuthException pae) {
			} catch (IOException e) {
			}

			return dto;
		}

		@Override
		protected void onPostExecute(SpecialRateDTO result) {
			// Dismissal is wrapped because the dialog's window may no longer be attached, in which
			// case the error is only logged.
			if (pd != null && pd.isShowing()) {
				try {
					if (pd.isShowing()) {
						pd.dismiss();
					}
				} catch (Exception e) {
					Log.e("chandroid", "Orientation change in WebView: " + e, e);
				}
			}

			if (result == null) {
				setSpecialRateCodeError();
			} else if (result != null) {

				// Only the code that returned a rate is stored, so getSpecialRateCode reflects a
				// verified lookup.
				clientId=specialRateId;
				
				rateAdapter.setSpecialRateDTO(result);
				rateAdapter.notifyDataSetChanged();
				// Row 0 is selected and the dropdown opened so the user can choose the special
				// rate the adapter now offers.
				rateSpinner.setSelection(0);
				rateSpinner.performClick();
				}
		}

		@Override
		protected void onCancelled() {
			// Only the progress dialog is dismissed; a cancelled task never runs onPostExecute, so
			// no toast or clientId change follows.
			if (pd != null && pd.isShowing()) {
				try {
					if (pd.isShowing()) {
						pd.dismiss();
					}
				} catch (Exception e) {
					Log.v("chandroid", "Orientation change in WebView: " + e, e);
				}
			}

		}
	}

}
