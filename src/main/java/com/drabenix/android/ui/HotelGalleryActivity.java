/*
 * Shows a hotel's pictures as a thumbnail strip, captions the selected picture, and offers a
 * button that goes back to that hotel's details. onCreate reads the hotel passed under
 * "singleHotelList" and hands it to the thumbnail fragment, then wires up the gallery and the
 * button, so both listeners depend on the info field set there. The options menu opens the
 * feedback or support screen and logs each press with analytics.
 */
package com.drabenix.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import com.drabenix.android.R;
import com.drabenix.android.dto.HotelImageDTO;
import com.drabenix.android.dto.HotelInfoDTO;
import com.drabenix.android.ui.fragment.ActionBarFragment;
import com.drabenix.android.ui.fragment.HotelGalleryFragment;
import com.drabenix.android.util.AnalyticsUtil;
import com.drabenix.android.util.TextUtil;

public class HotelGalleryActivity extends FragmentActivity implements
        HotelGalleryFragment.OnImageClickedListener {
    /**
     * Hotel read from the launching intent. It stays null when the intent has no extras, and it
     * feeds both the caption text and the extra on the details intent.
     */
    private HotelInfoDTO info = null;
    private View changeRateButton;

    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);

        // Window features can only be requested before setContentView, so this call has to come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hotel_gallery_thumbnails);
        // Runs right after the layout is inflated, because the action bar fragment is looked up by
        // id inside that layout.
        setupActionBar();

        HotelGalleryFragment fragment = (HotelGalleryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.hotel_gallery_thumbnails_fragment);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            info = (HotelInfoDTO) extras.get("singleHotelList");
            // The thumbnail fragment is only given the hotel when it is actually found in the
            // layout.
            if (fragment != null) {
                 fragment.setHotelInfo(info);
            }
        }

        // These run after info is assigned, because the button copies info into its intent when it
        // is set up.
        setupGallery();
        setupChangeRateButton();

        AnalyticsUtil.trackPageView(this.getApplication(),
                TextUtil.getNameFromPkg(this.getLocalClassName()));

    }

    private void setupGallery() {
        final TextView title = (TextView) findViewById(R.id.hotel_gallery_thumbnails_title);
        Gallery gallery = (Gallery) findViewById(R.id.hotel_gallery_thumbnails_gallery);
            // call back needed for OnItemSelectedListener
        gallery.setCallbackDuringFling(true);

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @SuppressWarnings({"unchecked"})
            public void onItemSelected(AdapterView parent, View v,
                    int position, long id) {
                // The position indexes info's image list, so gallery item N shows the description
                // of image N. For example, selecting the third thumbnail (position 2) shows the
                // description of images.get(2).
                title
                        .setText(((HotelImageDTO) info.getImages().get(position))
                                .getImageDescription());

            }

            @SuppressWarnings({"unchecked"})
            public void onNothingSelected(AdapterView parent) {
                title.setText("");
            }
        });
    }

    private void setupChangeRateButton() {
        changeRateButton = findViewById(R.id.hotel_gallery_change_rate_button);
        // The intent is built once, so it carries info as it was when onCreate ran.
        final Intent hotelDetailsIntent = new Intent(this,
                HotelDetailsActivity.class);
        // The hotel is passed on under "singleHotelList", the same key this screen reads its own
        // copy from.
        hotelDetailsIntent.putExtra("singleHotelList", info);

        changeRateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(hotelDetailsIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.gallery_menu_items, menu);

        super.onCreateOptionsMenu(menu);

        return true;
    }

    private void setupActionBar() {
        ActionBarFragment fragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.hotel_gallery_thumbnails_actionbar);
        fragment.setTitle(getString(R.string.hotel_gallery_thumbnails_description));
        fragment.setActionButtonIds(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Feedback and support presses count as handled and return true; any other item is passed
        // to the superclass.
        boolean retVal = true;
        if (item.getItemId() == R.id.gallery_menu_feedback) {
            AnalyticsUtil.trackPageView(this.getApplication(),
                    "gallery feedback icon pressed");
            Intent startActivityIntent = new Intent(this,
                    FeedbackActivity.class);
            startActivity(startActivityIntent);
        } else if (item.getItemId() == R.id.gallery_menu_support) {
            AnalyticsUtil.trackPageView(this.getApplication(),
                    "gallery support icon pressed");
            Intent startActivityIntent = new Intent(this,
                    SupportActivity.class);
            startActivity(startActivityIntent);
        } else {
            retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    @Override
    public void onImageClicked(int position) {
    }

}
