/*
 * Shows one hotel's summary: its name, address, brand logo, award and green badges, and either its
 * starting rate or a no-availability message. onCreateView inflates the layout and keeps each
 * widget in a field, and setHotelInfo later fills those widgets from a HotelInfoDTO. Because of
 * this, setHotelInfo must run after onCreateView and while the fragment is attached to an
 * activity. Before that, the fields are null and getActivity has no activity to return.
 */
package com.drabenix.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenix.android.R;
import com.drabenix.android.dto.HotelInfoDTO;
import com.drabenix.android.util.BrandUtil;
import com.drabenix.android.util.TextUtil;

public class HotelDetailsFragment extends Fragment {
    private View viewMain;
    private ImageView imageHotelLogo;
    private TextView textName;
    private TextView textAddress;
    private TextView textRateBig;
    private ImageView hotelBadge;
    private TextView textRateTitle;
    private ImageView hotelGreen;
    private Button rateButton;
    private HotelInfoDTO info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. The lookups below are kept in fields so setHotelInfo can update the
        // widgets without searching the hierarchy again.
        viewMain = inflater.inflate(R.layout.hotel_details_fragment, container, false);
        imageHotelLogo = (ImageView) viewMain.findViewById(R.id.icon_hotel);
        textName = (TextView) viewMain.findViewById(R.id.text_name);
        textAddress = (TextView) viewMain.findViewById(R.id.text_address);
        textRateBig = (TextView) viewMain.findViewById(R.id.text_rate_big);
        hotelBadge = (ImageView) viewMain.findViewById(R.id.award);
        hotelGreen = (ImageView) viewMain.findViewById(R.id.green);
        textRateTitle = (TextView) viewMain.findViewById(R.id.text_starting_at);
        rateButton = (Button) viewMain.findViewById(R.id.check_rate_button);
        return viewMain;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface HotelDetailsListener {
        void onCallHotelClicked();
        void onDetailsClicked();
        void onGalleryClicked();
        void onMapClicked();
    }

    /**
     * A null argument changes nothing: the previous info and all widget contents stay as they
     * were. Repeated calls are allowed and overwrite the widgets.
     */
    public void setHotelInfo(HotelInfoDTO hotelInfo) {
        if(hotelInfo != null) {
            info = hotelInfo;
            SpannableString contentHotelName = TextUtil.hotelName(info, 0xFF000000);
            textName.setText(contentHotelName);
            textAddress.setText(TextUtil.getDialogAddress(info));
            // Logo, award and green images are resource ids chosen by BrandUtil from the hotel
            // data. The application context is passed rather than the activity.
            imageHotelLogo.setImageResource(BrandUtil.getBrandImageId(info, getActivity().getApplicationContext()));
            hotelBadge.setImageResource(BrandUtil.getAward(info, getActivity().getApplicationContext()));
            hotelGreen.setImageResource(BrandUtil.getGreen(info, getActivity().getApplicationContext()));
            // Both branches set the visibility of the button and the title explicitly. Suppose the
            // fragment first shows a hotel with no rate and then one with a rate. The else branch
            // makes the button and title visible again instead of leaving them hidden.
            if(info.getRate() == null) {
                // no rate for hotel
                String rateError = getString(R.string.no_rooms_available_for_selected_dates);
                textRateBig.setText(TextUtil.getRateError(rateError));
                rateButton.setVisibility(View.GONE);
                textRateTitle.setVisibility(View.GONE);
            }
            else {
                rateButton.setVisibility(View.VISIBLE);
                textRateTitle.setVisibility(View.VISIBLE);
                // Rate text is built from the currency symbol, the rate value and the currency
                // code together. TextUtil.getFormattedRate decides how they are laid out.
                textRateBig.setText(TextUtil.getFormattedRate(info.getCurrencySymbol(), info.getRate(), info.getCurrencyCode()));
            }
        }
    }
}
