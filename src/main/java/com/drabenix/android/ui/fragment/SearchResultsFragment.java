/*
 * Shows a list of hotels, each with its name, address, rate, distance and a thumbnail downloaded
 * in the background. setHotelList turns each HotelInfoDTO into a DisplayData holding brand image
 * ids. It then refreshes the existing adapter, or creates one on the view kept from onCreateView.
 * The fragment, the adapter and the current download task share the same DisplayData objects. The
 * task writes a bitmap into each one and refreshes the list after every hotel, and rows show the
 * brand placeholder until a bitmap arrives. Only the details listener reaches the adapter; it
 * receives both detail and rate clicks.
 */
package com.drabenix.android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.dto.HotelInfoDTO;
import com.drabenix.android.util.BrandUtil;
import com.drabenix.android.util.ImageUtil;
import com.drabenix.android.util.TextUtil;

import java.util.ArrayList;

public class SearchResultsFragment extends Fragment
							{
	/**
	 * Last list passed to setHotelList, kept as given.
	 */
	private ArrayList<HotelInfoDTO> hotels;
	/**
	 * One entry per hotel, shared by reference with the adapter and the current download task;
	 * null before the first non-null hotel list.
	 */
	private ArrayList<DisplayData> data;
	private SearchResultAdapter adap;
	private OnHotelImageSelectedListener listenerHotelImage;
	private OnHotelDetailsSelectedListener listenerHotelDetails;
	private OnHotelRatesSelectedListener listenerHotelRates;
	/**
	 * At most one download task is kept; any earlier one is cancelled before a replacement is
	 * created.
	 */
	private ImageDownloadAsyncTask downloader;
	/**
	 * Kept so setHotelList can build the adapter later, so onCreateView must have run before the
	 * first setHotelList call.
	 */
	private View viewMain;
	
	/**
	 * 
	 * Interface definition for callback to be invoked when a hotel is selected.
	 *
	 */
	public interface OnHotelImageSelectedListener {
	    public void onHotelImageSelected(HotelInfoDTO info);
	}
	
	/**
	 * 
	 * Interface definition for callback to be invoked when a hotel is selected.
	 *
	 */
	public interface OnHotelDetailsSelectedListener {
	    public void onHotelDetailsSelected(HotelInfoDTO info);
	    public void onHotelRatesSelected(HotelInfoDTO info);
	}
	
	/**
	 * 
	 * Interface definition for callback to be invoked when a hotel is selected.
	 *
	 */
	public interface OnHotelRatesSelectedListener {
	    public void onHotelRatesSelected(HotelInfoDTO info);
	}
	

	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    
	    // The host activity must implement all three interfaces, or these casts throw
	    // ClassCastException on attach.
	    listenerHotelImage = (OnHotelImageSelectedListener) activity;
	    listenerHotelDetails = (OnHotelDetailsSelectedListener) activity;
	    listenerHotelRates = (OnHotelRatesSelectedListener) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.search_results_fragment, container, false);
		
		viewMain = v;
		
		return v;
	}
	
	private void setupSearchResultAdapter(View v) {
		if (getActivity() != null) {
		    adap = new SearchResultAdapter(getActivity().getApplicationContext());
		    
			adap.setListenerHotelImage(listenerHotelImage);
			adap.setListenerHotelDetails(listenerHotelDetails);
			adap.setListenerHotelRates(listenerHotelRates);
			
			// The adapter holds the same list object, so bitmaps written by the download task show
			// up on the next refresh.
			adap.data = data;

			ListView lv = (ListView) v.findViewById(R.id.search_results_list);
			

			if (adap != null) {
				lv.setAdapter(adap);
			}
			
			// The previous task is cancelled first, so two tasks never download images into the
			// list at once.
			if (downloader != null) {
				downloader.cancel(true);
			}
			
			downloader = new ImageDownloadAsyncTask(adap);
			
			// Without data the task is created but not started.
			if (data != null) {
				downloader.execute(data.toArray(new DisplayData[0]));
			}
		    
		}
		else {
			Log.e("chandroid", "Call to setupSearchResultsAdapter without a valid activity");
		}
	}
	
	public void setHotelList(ArrayList<HotelInfoDTO> hotelList) {

		hotels = hotelList;

		// A null hotel list leaves data unchanged, so the adapter is refreshed and the previous
		// rows downloaded again.
		if (hotels != null) {
			
			if (data != null) {
				// Bitmaps of the replaced entries are dropped, which also blanks them in any
				// adapter still holding the old list.
				for (DisplayData dd : data) {
					if (dd != null && dd.bitmap != null) {
						dd.bitmap = null;
					}
				}
				
				data = null;
			}

			data = new ArrayList<DisplayData>();

			for (HotelInfoDTO i : hotels) {
				DisplayData d = new DisplayData();
				d.info = i;
				
				// Without an attached activity the image ids stay 0.
				if (getActivity() != null) {
					d.imageID = BrandUtil.getBrandImageId(i,getActivity().getApplicationContext());
					d.smallBrandImageID = BrandUtil.getSmallBrandImageId(i,getActivity().getApplicationContext());
				}

				data.add(d);
			}

		}

		if (adap != null) {
			adap.data = data;
			adap.notifyDataSetChanged();
			
			// By now data already points at the new list, so the cancelled task's onCancelled
			// returns without touching it.
			if (downloader != null) {
				downloader.cancel(true);
			}
			
			// Creating the task needs the activity, so with none attached no download starts.
			downloader = getActivity() != null ? new ImageDownloadAsyncTask(adap) : null;
			
			if (data != null && downloader != null) {
				downloader.execute(data.toArray(new DisplayData[0]));
			}
		} else {			
			// First call with no adapter yet: the adapter is built on the view saved in
			// onCreateView.
			setupSearchResultAdapter(viewMain);
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops downloads while paused; onCancelled then clears data if it is still this task's
		// list.
		if (downloader != null) {
			downloader.cancel(true);
		}
	}
	
	private class DisplayData {
	    public HotelInfoDTO info;
	    /**
	     * Null until downloaded; while null the row shows imageID instead.
	     */
	    public Bitmap bitmap;
	    public int imageID;
	    public int smallBrandImageID;

		@Override
		public String toString() {
			return "DisplayData [info=" + info + "]";
		}
	}
	
	private class ImageDownloadAsyncTask extends AsyncTask<DisplayData, Void, Void> {
		private BaseAdapter adap;
		private String cacheDir;
		private ArrayList<DisplayData> list;
		private ChoiceData choiceData;
		
		public ImageDownloadAsyncTask(BaseAdapter adap) {
			this.adap = adap;
			// Records which list this task serves, so onCancelled can tell whether data was
			// replaced since.
			list = data;
			// The cache directory and application are read on the calling thread because the
			// background loop has no access to the activity.
			cacheDir = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
			choiceData = (ChoiceData) getActivity().getApplication();
		}

		@Override
		protected Void doInBackground(DisplayData... params) {
			for (DisplayData dd : params) {
				// Cancellation is checked before each hotel, so a cancel takes effect after the
				// download in progress.
				if (!isCancelled()) {
					// The thumbnail URL is built from the hotel's code and state plus the gallery
					// base URL, and the bitmap is stored on the shared entry from the background
					// thread.
					dd.bitmap = ImageUtil.downloadBitmap(ImageUtil.getDrabeNixMainThumbnailURL(dd.info.getCode(), dd.info.getState(), choiceData.getGalleryBaseURL()), cacheDir);
					publishProgress((Void[]) null);
				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Void... progress) {
			// Runs on the UI thread once per downloaded hotel, redrawing rows so new thumbnails
			// appear progressively.
			adap.notifyDataSetChanged();
		}
		
		/**
		 * Runs on the UI thread and clears `data` only while it is still the list this task was
		 * created for. Shared entries lose their bitmaps in the adapter too.
		 */
		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Example: setHotelList assigns a new list and then cancels this task, so data is no
			// longer list and the new rows keep their state.
			if (data != list) {
				return;
			}
						
			if (data != null) {
				for (DisplayData dd : data) {
					if (dd != null && dd.bitmap != null) {
						dd.bitmap = null;
					}
				}
				
				data = null;
			}
		}
	}
	
	public static class SearchResultAdapter extends BaseAdapter implements Filterable {
		private LayoutInflater mInflater;
		/**
		 * Only the details listener is stored; the image and rates setters keep nothing.
		 */
		private OnHotelDetailsSelectedListener listenerHotelDetails = null;
		public ArrayList<DisplayData> data = null;
		private Context context;
		
		public SearchResultAdapter(Context c) {



			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(c);
			
			context = c;
		}
		
		
		private void setListenerHotelImage(OnHotelImageSelectedListener l) {
		}
		
		private void setListenerHotelDetails(OnHotelDetailsSelectedListener l) {
			this.listenerHotelDetails = l;
		}
		
		
		private void setListenerHotelRates(OnHotelRatesSelectedListener l) {
		}
		
		private void setupClickHandlers(View view, final int position) {
			// The entry for this position is captured so each click reports the hotel currently
			// bound to the recycled view.
			final DisplayData data = this.data.get(position);
			
			final ImageView imageHotel = (ImageView)view.findViewById(R.id.icon_hotel);
			final RelativeLayout hotelDetailLayout = (RelativeLayout)view.findViewById(R.id.dialog_item);
			final Button hotelRatesButton = (Button) view.findViewById(R.id.check_rate_button);
			
			// Copied into a final local so the anonymous click listeners can use it.
			final OnHotelDetailsSelectedListener lstnDetails = listenerHotelDetails;
			
			imageHotel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (lstnDetails != null) {
						lstnDetails.onHotelDetailsSelected(data.info);
					}
				}
			});
			
			hotelDetailLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (lstnDetails != null) {
						lstnDetails.onHotelDetailsSelected(data.info);
					}
				}
			});
			
			hotelRatesButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (lstnDetails != null) {
						// The rate button goes through the details listener's
						// onHotelRatesSelected.
						lstnDetails.onHotelRatesSelected(data.info);
					}
				}
			});

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.
			ViewHolder holder;
			// getView is only reached for positions below getCount, which is 0 while data is null.
			final DisplayData entry = data.get(position);

			// When convertView is not null, we can reuse it directly, there is no need
			// to reinflate it. We only inflate a new View when the convertView supplied
			// by ListView is null.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.search_results_adaptor_content, null);

				// Creates a ViewHolder and store references to the children views
				holder = new ViewHolder();
				holder.textLine = (TextView) convertView.findViewById(R.id.text_name);
				holder.textAddress = (TextView) convertView.findViewById(R.id.text_address);
				holder.iconHotel = (ImageView) convertView.findViewById(R.id.icon_hotel);
				holder.textRateBig = (TextView) convertView.findViewById(R.id.text_rate_big);
				holder.textDistance = (TextView) convertView.findViewById(R.id.text_distance);
				holder.hotelBadge = (ImageView) convertView.findViewById(R.id.award);
				holder.hotelGreen = (ImageView) convertView.findViewById(R.id.green);
				holder.textRateTitle = (TextView)convertView.findViewById(R.id.text_starting_at);
				holder.rateButton = (Button)convertView.findViewById(R.id.check_rate_button);
				holder.textNumber = (TextView) convertView.findViewById(R.id.text_number);
				holder.brandSmall = (ImageView) convertView.findViewById(R.id.brand_small);
				convertView.setTag(holder);
			} 
			else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Bind the data efficiently with the holder.
			holder.textNumber.setText(String.valueOf(position+1));

			final SpannableString contentHotelName = TextUtil.hotelName(entry.info, Color.BLACK);
			holder.textLine.setText(contentHotelName);
			holder.textAddress.setText(TextUtil.getDialogAddress(entry.info));
			holder.hotelBadge.setImageResource(BrandUtil.getAward(entry.info,context));
			holder.hotelGreen.setImageResource(BrandUtil.getGreen(entry.info, context));
			// Both branches set the button and title visibility, because a recycled row may carry
			// the other state.
			if (entry.info.getRate() == null) {
				String rateError = convertView.getContext().getString(R.string.no_rooms_available_for_selected_dates);
				holder.textRateBig.setText(TextUtil.getRateError(rateError));
				holder.rateButton.setVisibility(View.GONE);
				holder.textRateTitle.setVisibility(View.GONE);
			}
			else{
				holder.rateButton.setVisibility(View.VISIBLE);
				holder.textRateTitle.setVisibility(View.VISIBLE);
				holder.textRateBig.setText(TextUtil.getFormattedRate(entry.info.getCurrencySymbol(),entry.info.getRate(),entry.info.getCurrencyCode()));
			}
			holder.textDistance.setText(TextUtil.distanceString(entry.info.getMilesFromSearchLocation(),entry.info.getKilometersFromSearchLocation(),entry.info.getBearing()));
	
			// Until the task stores a bitmap, the brand placeholder from imageID is shown.
			if (entry.bitmap != null) {
			
				holder.iconHotel.setImageBitmap(entry.bitmap);
			} 
			else {
			
				holder.iconHotel.setImageResource(entry.imageID);
			}

			holder.brandSmall.setImageResource(entry.smallBrandImageID);

			// Handlers are rebound on every bind, since convertView may have been showing another
			// position.
			setupClickHandlers(convertView, position);

			return convertView;
		}
		

		private class ViewHolder {
			TextView textLine;
			TextView textAddress;
			TextView textRateTitle;
			TextView textRateBig;
			TextView textDistance;
			TextView textNumber;
			ImageView hotelBadge;
			Button rateButton;
			ImageView hotelGreen;
			ImageView iconHotel;
			ImageView brandSmall;
		}

		/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
			// A null list yields an empty list view rather than an error.
			int ret = 0;

			if (data != null) {
				ret = data.size();
			}

			return ret;
		}

		@Override
		public Filter getFilter() {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}
	}
}
