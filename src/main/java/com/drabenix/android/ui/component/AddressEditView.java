/*
 * Editable postal address form whose fields adapt to the selected country. onFinishInflate caches
 * the child views, registers a FormField for each input under a string key and attaches listeners.
 * setCountries must supply the country list before setAddress can select a country, and selecting
 * a country rebuilds the state and county spinners and toggles the postal-code groups. Edits and
 * country or subdivision changes go through markModified, which sets addressChanged and notifies
 * the DataModifiedListener. fillAddress copies the inputs back into an Address, and validateFields
 * hands the registered fields to an error-applying helper.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.checkout2.DeviceUtils;
import app.checkout2.GuestValidator;

import com.drabenix.android.ui.util.FocusLostListener;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Address;
import com.drabenix.androiddata.service.webapi.model.Country;
import com.drabenix.androiddata.service.webapi.model.County;
import com.drabenix.androiddata.service.webapi.model.State;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.DataModifiedListener;

import adapter.CountryAdapter;

import app.ui.text.TextWatcherAdapter;

import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;

import app.resid.ViewIds;
import app.resid.StringResources;

public class AddressEditView extends LinearLayout {

    public interface OnCountrySelectedListener {
    }

    /**
     * Last country applied by selectCountry; the identity comparison there means choosing the same
     * Country instance again does nothing.
     */
    private Country selectedCountry;

    // Set when the address has been modified.
    private boolean addressChanged;
    
    private Spinner countrySpinner;
    private EditText line1Field;
    private EditText line2Field;
    private EditText line3Field;
    private EditText cityField;
    private Spinner subdivisionSpinner;
    private EditText postalCodeField;
    private Spinner countySpinner;

    private ViewGroup postalCodeFormatGroup;
    private ViewGroup subdivisionGroup;
    private ViewGroup countyGroup;
    private ViewGroup postalCodeGroup;

    private DataModifiedListener dataModifiedListener;
    /**
     * Keyed by field name (address1, city, postalCode and so on); the focus-lost checks look up
     * their FormField by these keys, and validateFields passes the whole map to applyErrors.
     */
    private Map<String, FormField> validators = new HashMap<>();

    /**
     * The state and county adapters are rebuilt on each country change and set to null when the
     * country has no such list, which setStateForAddress and setCountyForAddress check.
     */
    private CountryAdapter<String,Country> countryAdapter;
    private CountryAdapter<String,State> stateAdapter;
    private CountryAdapter<String,County> countyAdapter;
    
    /**
     * Applies the country at the given adapter position: updates the postal-code input style,
     * swaps the state and county spinner adapters, shows or hides the matching groups and marks
     * the form modified. Reached from the country spinner's selection listener and directly from
     * setCountryForAddress.
     */
    private void selectCountry(int position) {
        Country country = countryAdapter.getItem(position);
        // Reference comparison: a repeated selection of the country already applied returns
        // without rebuilding adapters or marking a change.
        if (selectedCountry != country) {
            selectedCountry = country;
    
            // US gets a numeric keypad and no format hint; every other country gets text input in
            // the visible-password variation and shows the format group.
            if (!"US".equalsIgnoreCase(country.getCode())) {
                postalCodeFormatGroup.setVisibility(View.VISIBLE);
                postalCodeField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                postalCodeFormatGroup.setVisibility(View.GONE);
                postalCodeField.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
    
            if (CollectionUtils.isNotEmpty(selectedCountry.getStates())) {
                subdivisionGroup.setVisibility(View.VISIBLE);
                countyGroup.setVisibility(View.GONE);
                stateAdapter = new CountryAdapter<>(getContext(), selectedCountry.getStates());
                subdivisionSpinner.setAdapter(stateAdapter);
            } else {
                subdivisionGroup.setVisibility(View.GONE);
                subdivisionSpinner.setAdapter(null);
                stateAdapter = null;
            }
    
            // This block runs after the states block, so for a country with both states and
            // counties the county group is shown and the subdivision group ends up hidden, though
            // stateAdapter stays set.
            if (CollectionUtils.isNotEmpty(selectedCountry.getCounties())) {
                subdivisionGroup.setVisibility(View.GONE);
                countyGroup.setVisibility(View.VISIBLE);
                countyAdapter = new CountryAdapter<>(getContext(), selectedCountry.getCounties());
                countySpinner.setAdapter(countyAdapter);
            } else {
                countyGroup.setVisibility(View.GONE);
                countySpinner.setAdapter(null);
                countyAdapter = null;
            }
    
            if ( selectedCountry.isPostalCoded()) {
                postalCodeGroup.setVisibility(View.VISIBLE);
            } else {
                postalCodeGroup.setVisibility(View.GONE);
            }
    
            markModified();
        }
    }
    
    

    private void markModified() {
        addressChanged = true;
        if (dataModifiedListener != null) {
            dataModifiedListener.onDataModified();
        }
    }

    public AddressEditView(Context context) {
        super(context);
    }

    public AddressEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Child lookups happen here rather than in the constructors because the children exist only
     * once inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        countrySpinner = (Spinner) ViewUtils.findView(this, ViewIds.countrySpinner);
        line1Field = (EditText) ViewUtils.findView(this, ViewIds.addressLine1);
        line2Field = (EditText) ViewUtils.findView(this, ViewIds.addressLine2);
        line3Field = (EditText) ViewUtils.findView(this, ViewIds.addressLine3);
        cityField = (EditText) ViewUtils.findView(this, ViewIds.city);
        subdivisionSpinner = (Spinner) ViewUtils.findView(this, ViewIds.subdivisionSpinner);
        countySpinner = (Spinner) ViewUtils.findView(this, ViewIds.countySpinner);
        postalCodeField = (EditText) ViewUtils.findView(this, ViewIds.postalCode);
        postalCodeFormatGroup = (ViewGroup) ViewUtils.findView(this, ViewIds.postalCodeFormatGroup);
        subdivisionGroup = (ViewGroup) ViewUtils.findView(this, ViewIds.subdivisionGroup);
        countyGroup = (ViewGroup) ViewUtils.findView(this, ViewIds.countyGroup);
        postalCodeGroup = (ViewGroup) ViewUtils.findView(this, ViewIds.postalCodeGroup);

        validators.put("address1", FormFieldFactory.create(line1Field));
        validators.put("address2", FormFieldFactory.create(line2Field));
        validators.put("address3", FormFieldFactory.create(line3Field));
        validators.put("city", FormFieldFactory.create(cityField));
        validators.put("subdivision", FormFieldFactory.create(subdivisionSpinner));
        validators.put("country", FormFieldFactory.create(countrySpinner));
        validators.put("county", FormFieldFactory.create(countySpinner));
        validators.put("postalCode", FormFieldFactory.create(postalCodeField));

        setupListeners();
    }

    private String resourceString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Writes the inputs into the given Address and returns the same object. Empty second and third
     * lines are skipped, leaving any value already on the Address. Country, subdivision, county
     * and postal code are written only when a country is selected; subdivision and county also
     * need a non-empty list and a selected item, and postal code needs a country that uses postal
     * codes.
     */
    public Address fillAddress(Address address) {
        address.setLine1(line1Field.getText().toString());
        if (!TextUtils.isEmpty(line2Field.getText())) {
            address.setLine2(line2Field.getText().toString());
        }
        if (!TextUtils.isEmpty(line3Field.getText())) {
            address.setLine3(line3Field.getText().toString());
        }
        address.setCity(cityField.getText().toString());
        if (selectedCountry != null) {
            address.setCountry(selectedCountry.getCode());
            if (!selectedCountry.getStates().isEmpty() && subdivisionSpinner.getSelectedItem() != null) {
                address.setSubdivision(((State) subdivisionSpinner.getSelectedItem()).getCode());
            }
            if (!selectedCountry.getCounties().isEmpty() && countySpinner.getSelectedItem() != null) {
                address.setCounty(((County) countySpinner.getSelectedItem()).getCode());
            }
            if (selectedCountry.isPostalCoded()) {
                address.setPostalCode(postalCodeField.getText().toString());
            }
        }

        return address;
    }

    private void setCountryForAddress(Address address) {
        if (countryAdapter!=null) {
                // A negative result from indexOfCode is clamped to 0, so an unknown code selects
                // the first country. Calling selectCountry directly builds the state and county
                // adapters now instead of waiting for the spinner callback, and that later
                // callback finds the same country and does nothing.
                final int countryResult = countryAdapter.indexOfCode(address.getCountry());
                int countryIndex = Math.max(0, countryResult);
                countrySpinner.setSelection(countryIndex);
                selectCountry(countryIndex);
        }
    }
    private void setCountyForAddress(Address address) {
        // Same clamping as for the country: a county code that is not found selects the first
        // county.
        if (countyAdapter!= null) {
            final int result = countyAdapter.indexOfCode(address.getCounty());
            int index = Math.max(0, result);
            countySpinner.setSelection(index);
        }
    }

    private void setStateForAddress(Address address) {
        if (stateAdapter!=null) {
            final int subdivisionResult = stateAdapter.indexOfCode(address.getSubdivision());
            int subdivisionIndex = Math.max(0, subdivisionResult);
            subdivisionSpinner.setSelection(subdivisionIndex);
        }
    }

    /**
     * A null address is replaced by a new empty Address before the fields are filled. The country
     * must be set first, since selectCountry builds the state and county adapters that the next
     * two helpers rely on. The setText calls fire the text watchers and the country change calls
     * markModified, so addressChanged is true afterwards unless the caller clears it with
     * setAddressChanged.
     */
    public void setAddress(Address address) {
        if (address == null) {
            address = new Address();
        }

        setCountryForAddress(address);

        line1Field.setText(address.getLine1());
        line2Field.setText(address.getLine2());
        line3Field.setText(address.getLine3());
        cityField.setText(address.getCity());
        setStateForAddress(address);
        setCountyForAddress(address);
        postalCodeField.setText(address.getPostalCode());

        // The subdivision listener is installed only when a subdivision is selected. It remembers
        // that label and marks the form modified only when a later selection shows a different
        // label, so the initial selection callback does not count as an edit.
        if (subdivisionSpinner != null && subdivisionSpinner.getSelectedItem() != null) {
            String subdivision = subdivisionSpinner.getSelectedItem().toString();
            subdivisionSpinner.setOnTouchListener((view, event) -> {
                DeviceUtils.hideKeyboard(AddressEditView.this.getContext(), view);
                return false;
            });
            subdivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (!subdivision.equals(subdivisionSpinner.getSelectedItem().toString())) {
                        markModified();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });
        }
    }

    public void setAddressChanged(boolean addressChanged) {
        this.addressChanged = addressChanged;
    }

    public void setCountries(List<Country> countries) {
        countryAdapter = new CountryAdapter<>(getContext(), countries);
        countrySpinner.setAdapter(countryAdapter);
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener listener) {
    }

    public void setOnDataModifiedListener(DataModifiedListener listener) {
        this.dataModifiedListener = listener;
    }

    /**
     * Passes the registered validators to FormFieldUtils.applyErrors together with the given field
     * map and returns the inverse of its result.
     */
    public boolean validateFields(Map<String, String> fields) {

        return !FormFieldUtils.applyErrors(fields, validators);
    }

    protected void setupListeners() {
        // Touching the spinner hides the keyboard; returning false lets the spinner still handle
        // the touch and open.
        countrySpinner.setOnTouchListener((view, event) -> {
            DeviceUtils.hideKeyboard(AddressEditView.this.getContext(), view);
            return false;
        });
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectCountry(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        line1Field.setOnFocusChangeListener(new FocusLostListener() {

            @Override
            public void onFocusLost(View v) {
                // The first address line is checked as required; the second and third use the same
                // check as optional.
                checkAddressLine(line1Field.getText(), true, validators.get("address1"));
            }

        });
        line1Field.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                markModified();
                super.afterTextChanged(editable);
            }
        });

        line2Field.setOnFocusChangeListener(new FocusLostListener() {

            @Override
            public void onFocusLost(View v) {
                checkAddressLine(line2Field.getText(), false, validators.get("address2"));
            }

        });
        line2Field.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                markModified();
            }
        });

        line3Field.setOnFocusChangeListener(new FocusLostListener() {

            @Override
            public void onFocusLost(View v) {
                checkAddressLine(line3Field.getText(), false, validators.get("address3"));
            }

        });
        line3Field.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                markModified();
            }
        });

        cityField.setOnFocusChangeListener(new FocusLostListener() {

            @Override
            public void onFocusLost(View v) {
                checkCity(cityField.getText(), validators.get("city"));
            }

        });
        cityField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                markModified();
            }
        });

        postalCodeField.setOnFocusChangeListener(new FocusLostListener() {

            @Override
            public void onFocusLost(View v) {
                checkPostalCode(postalCodeField.getText(), validators.get("postalCode"));
            }

        });
        postalCodeField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                markModified();
            }
        });

        // Tapping the form background outside any input hides the keyboard.
        setOnClickListener(v -> DeviceUtils.hideKeyboard(AddressEditView.this.getContext(), v));
    }

    private void checkCity(CharSequence field, FormField formField) {
        // Required, with 2 and 30 as the bounds and a case-insensitive pattern that wants a
        // leading letter followed by letters, spaces, apostrophes, periods or hyphens.
        formField.setError(GuestValidator.validateField(getContext(), field, true, 2, 30, "(?i:^(?!.*[\\u0178\\u00FF])[A-Z\\u00C0-\\u00FF](?:[\\sA-Z\\u00C0-\\u00FF'.-]+)?$)"));
    }

    private void checkAddressLine(CharSequence field, boolean required, FormField formField) {
        // The pattern accepts, case-insensitively, letters, digits, spaces and the punctuation
        // listed in the brackets; 3 and Integer.MAX_VALUE are passed as the bounds.
        formField.setError(GuestValidator.validateField(getContext(), field, required, 3, Integer.MAX_VALUE, "(?i:^[A-Z0-9 \\\\\"'#()&:/.,-]*)$"));
    }

    /**
     * Does nothing until a country is selected. The error text is read from the errors map under
     * the postalCode key and is set only when validatePostalCode returns false, so a passing value
     * leaves any earlier error in place.
     */
    private void checkPostalCode(CharSequence field, FormField formField) {
        if (selectedCountry != null) {
            Map<String, String> errors = new HashMap<String, String>();
            if (!GuestValidator.validatePostalCode(getContext(), field, selectedCountry.getCode(), selectedCountry.isPostalCoded(), errors)) {
                if (formField != null) {
                    formField.setError(errors.get("postalCode"));
                }
            }
        }
    }

}
