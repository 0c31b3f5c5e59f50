/*
 * Shows the support screen: a spinner of contact entries, with phone, email and link buttons that
 * act on the entry currently selected. A fixed support-number label, a feedback button and a menu
 * item are also shown. The contact list is built once on first use by getContactInfo and shared by
 * the spinner adapter and every click listener, so a spinner position indexes straight into that
 * list. Choosing an entry shows or hides each of the three buttons, depending on whether that
 * entry has a phone, email or link. The switch-environment fragment is hidden when ChoiceData does
 * not allow changing services.
 */
package com.drabenix.android.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.ui.adapter.SupportSpinnerAdapter;
import com.drabenix.android.ui.control.ContactInfo;
import com.drabenix.android.ui.fragment.ActionBarFragment;
import com.drabenix.android.ui.fragment.SwitchEnvironmentFragment;
import com.drabenix.android.util.AnalyticsUtil;
import com.drabenix.android.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends FragmentActivity {

    private static final String TAG = "chcom-android";

    /**
     * Null until getContactInfo first builds it; afterwards the same list instance is returned on
     * each call.
     */
    private List<ContactInfo> contactInfoList = null;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.support);

        setupActionBar();
        // Adapter and listeners share one list, so the spinner position of an entry is its list
        // index.
        setupContactInfoSpinner();
        setupFeedbackButton();
        setup800PhoneNumber();
        setupContactPhoneButton();
        setupContactEmailButton();
        setupContactLinkButton();
        setupSwitchEnvironmentFragment();

        // The page name is derived from the activity's local class name instead of a fixed string.
        AnalyticsUtil.trackPageView(getApplication(), TextUtil.getNameFromPkg(getLocalClassName()));
    }

    private void setupContactEmailButton() {
        ImageButton emailButton = (ImageButton) findViewById(R.id.support_email_button);
        emailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is looked up at click time, so the email comes from whichever entry
                // is selected when tapped.
                Spinner contactInfoSpinner = (Spinner)findViewById(R.id.support_number_spinner);
                String email = getContactInfo().get(contactInfoSpinner.getSelectedItemPosition()).getEmail();
                try {
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // The "message/rfc822" type steers the send intent toward email apps, and
                    // EXTRA_EMAIL expects an array of addresses.
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {email});
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "Error starting email app", e);
                }
            }
        });
    }

    private void setupContactLinkButton() {
        ImageButton linkButton = (ImageButton) findViewById(R.id.support_link_button);
        linkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Spinner contactInfoSpinner = (Spinner) findViewById(R.id.support_number_spinner);
                String link = getContactInfo().get(contactInfoSpinner.getSelectedItemPosition()).getLink();
                try {
                    // ACTION_VIEW on the parsed link lets the system pick a browser.
                    Intent launchBrowserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(link));
                    startActivity(launchBrowserIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "Error starting browser", e);
                }
            }
        });
    }

    private void setupContactPhoneButton() {
        ImageButton phoneButton = (ImageButton) findViewById(R.id.support_phone_button);
        phoneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Spinner contactInfoSpinner = (Spinner) findViewById(R.id.support_number_spinner);
                String number = getContactInfo().get(contactInfoSpinner.getSelectedItemPosition()).getPhone();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + number));
                try {
                    startActivity(dialIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "Error starting dialer", e);
                }
            }
        });
    }

    private void setup800PhoneNumber() {
        TextView phoneNumber = (TextView) findViewById(R.id.support_800_phone_label);
        phoneNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This number comes from a string resource, not from the spinner's selection.
                String number = getString(R.string.support_8004Choice_number);
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + number));
                try {
                    startActivity(dialIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "Error starting dialer", e);
                }
            }
        });
    }

    private void setupFeedbackButton() {
        Button feedbackButton = (Button) findViewById(R.id.support_feedback_button);
        feedbackButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent startActivityIntent = new Intent(SupportActivity.this,
                        FeedbackActivity.class);
                startActivity(startActivityIntent);
            }
        });
    }

    private void setupContactInfoSpinner() {
        Spinner contactInfoSpinner = (Spinner) findViewById(R.id.support_number_spinner);
        SupportSpinnerAdapter adapter = new SupportSpinnerAdapter(getContactInfo(), this);
        contactInfoSpinner.setAdapter(adapter);

        contactInfoSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                    int position, long id) {
                // Runs on each selection, including the spinner's initial one, and sets each
                // button to VISIBLE or GONE; GONE also removes the button's space from the layout.
                ContactInfo contactInfo = getContactInfo().get(position);

                ImageButton phoneButton = (ImageButton) findViewById(R.id.support_phone_button);
                if (contactInfo.hasPhone()) {
                    phoneButton.setVisibility(View.VISIBLE);
                } else {
                    phoneButton.setVisibility(View.GONE);
                }

                ImageButton emailButton = (ImageButton) findViewById(R.id.support_email_button);
                if (contactInfo.hasEmail()) {
                    emailButton.setVisibility(View.VISIBLE);
                } else {
                    emailButton.setVisibility(View.GONE);
                }

                ImageButton linkButton = (ImageButton) findViewById(R.id.support_link_button);
                if (contactInfo.hasLink()) {
                    linkButton.setVisibility(View.VISIBLE);
                } else {
                    linkButton.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });
    }

    /**
     * Builds nine entries on the first call; their order fixes the spinner order, and the first
     * entry carries only its label, with null for the other three arguments. It uses getString, so
     * it must not run before the activity has a context.
     */
    private List<ContactInfo> getContactInfo() {
        if (contactInfoList == null) {
            contactInfoList = new ArrayList<ContactInfo>();
            contactInfoList.add(new ContactInfo(null, null, null, getString(R.string.other_contact_information)));
            contactInfoList.add(new ContactInfo(getString(R.string.us_reservations_number), null, null, getString(R.string.reservations_for_us_canada)));
            contactInfoList.add(new ContactInfo(null, null, getString(R.string.international_phone_list_link), getString(R.string.international_phone_list)));
            contactInfoList.add(new ContactInfo(getString(R.string.spanish_reservations_number), null, null, getString(R.string.spanish_en_espanol)));
            contactInfoList.add(new ContactInfo(getString(R.string.french_reservations_number), null, null, getString(R.string.french_en_francais)));
            contactInfoList.add(new ContactInfo(getString(R.string.international_languages_number), null, null, getString(R.string.international_languages)));
            contactInfoList.add(new ContactInfo(getString(R.string.hearing_impaired_number), null, null, getString(R.string.hearing_impaired)));
            contactInfoList.add(new ContactInfo(getString(R.string.choice_privileges_reservations_number), null, null, getString(R.string.choice_privileges_reservations)));
            contactInfoList.add(new ContactInfo(getString(R.string.choice_privileges_service_center_number), null, null, getString(R.string.choice_privileges_service_center)));
        }
        return contactInfoList;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu items
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.support_menu_items, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    private void setupActionBar() {
        // The action bar is a fragment from the layout; only its title and action button ids are
        // set here.
        ActionBarFragment fragment = (ActionBarFragment)getSupportFragmentManager().findFragmentById(R.id.support_actionbar);
        fragment.setTitle(getString(R.string.ab_description_support));
        fragment.setActionButtonIds(null);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.support_menu_feedback) {
            // Logs the tap as a link event, unlike the page-view tracking used in onCreate.
            AnalyticsUtil.trackLink(getApplication(), "support feedback icon pressed");
            final Intent startActivityIntent = new Intent(SupportActivity.this,
                    FeedbackActivity.class);
            startActivity(startActivityIntent);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void setupSwitchEnvironmentFragment() {
        // hide switch environments if changing services is not allowed.
        ChoiceData choiceData = (ChoiceData) getApplication();
        // The fragment is hidden rather than removed; commit() schedules the transaction, which
        // the fragment manager applies afterwards.
        if (!choiceData.isAllowChangingServices()) {
            SwitchEnvironmentFragment fragment = (SwitchEnvironmentFragment)
                    getSupportFragmentManager().findFragmentById(R.id.switch_environment_fragment);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(fragment);
            fragmentTransaction.commit();
        }
    }

}
