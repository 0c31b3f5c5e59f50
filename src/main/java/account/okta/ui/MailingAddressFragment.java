/*
 * Collects a mailing address and mirrors every edit into an EnrollmentViewModel scoped to the host
 * activity. onCreateView finds the views, fills the address type spinner and wraps the inputs as
 * form fields. onViewCreated then obtains the view model, observes form state and the state and
 * county lists, binds listeners and writes any stored text back into the fields. Text watchers and
 * spinner selections push values into the view model as they change, and losing focus reapplies
 * the view model's field errors. Each form-state update applies errors and shows or hides four
 * field containers.
 */
package account.okta.ui;

import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;

import adapter.CountryAdapter;

import app.hotelinfo.ui.BaseFragment;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.ui.util.FocusLostListener;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.County;
import com.drabenix.androiddata.service.webapi.model.State;
import com.drabenix.androiddata.service.webapi.model.enums.AddressType;

import app.di6.ServiceLocator;

import enrollment.EnrollmentViewModel;

import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.onboarding.OnboardingStepConfig;

import app.repository.ReferenceDataRepository;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.service.HotelService;

import app.ui.text.TextWatcherAdapter;

import uicommon.CommonLayouts;

import app.checkout2.DeviceUtils;
import app.checkout2.ViewModelFactories;
import util.VisibilityUtils;

/**
 * Mailing address form, backed by {@link EnrollmentViewModel}. Field errors are applied
 * when a field loses focus.
 */
public class MailingAddressFragment extends BaseFragment {

    /**
     * Offers the two localized labels Home and Work; the listener turns the chosen label into an
     * AddressType by comparing label text, not by position.
     */
    private Spinner addressTypeSpinner;
    private ArrayAdapter<String> addressTypeAdapter;

    private EditText address1Field;
    private EditText address2Field;

    private View address1Container;

    private EditText address3Field;
    private EditText cityField;

    private View cityContainer;

    private Spinner stateSpinner;
    /**
     * Filled from the view model's state list; the adapter is created on the first emission and
     * reused on later ones.
     */
    private CountryAdapter<String, State> stateAdapter;

    private View countyContainer;

    private Spinner countySpinner;
    private CountryAdapter<String, County> countyAdapter;

    private View postalCodeContainer;

    private EditText postalCodeField;

    /**
     * Form-field wrappers keyed by field name, passed to FormFieldUtils.applyErrors together with
     * an error map. The address type spinner is not registered here, so it never receives a field
     * error from this map.
     */
    private final Map<String, FormField> fieldMap = new HashMap<>();

    private EnrollmentViewModel addressViewModel;
    /**
     * The lambda runs only when ViewModelProvider has no EnrollmentViewModel for the activity yet;
     * its dependencies are fetched from ServiceLocator at that moment.
     */
    private ViewModelProvider.Factory viewModelFactory =
            ViewModelFactories.createSimpleFactory(
                    () ->
                            new EnrollmentViewModel(
                                    ServiceLocator.get(Application.class),
                                    ServiceLocator.get(HotelService.class),
                                    ServiceLocator.get(ReferenceDataRepository.class),
                                    ServiceLocator.get(GuestProfileManager.class)));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(LayoutIds.mailingAddressForm, container, false);
        addressTypeSpinner = (Spinner) ViewUtils.findView(rootView, ViewIds.addressTypeSpinner);
        address1Field = (EditText) ViewUtils.findView(rootView, ViewIds.address1Field);
        address2Field = (EditText) ViewUtils.findView(rootView, ViewIds.address2Field);
        address1Container = ViewUtils.findView(rootView, ViewIds.address1Container);
        address3Field = (EditText) ViewUtils.findView(rootView, ViewIds.address3Field);
        cityField = (EditText) ViewUtils.findView(rootView, ViewIds.cityField);
        cityContainer = ViewUtils.findView(rootView, ViewIds.cityContainer);
        stateSpinner = (Spinner) ViewUtils.findView(rootView, ViewIds.stateSpinner);
        postalCodeContainer = ViewUtils.findView(rootView, ViewIds.postalCodeContainer);
        postalCodeField = (EditText) ViewUtils.findView(rootView, ViewIds.postalCodeField);
        countyContainer = ViewUtils.findView(rootView, ViewIds.countyContainer);
        countySpinner = (Spinner) ViewUtils.findView(rootView, ViewIds.countySpinner);

        // address type spinner
        String[] addressTypes = new String[] {getString(StringResources.homeLabel), getString(StringResources.workLabel)};
        // Position 0 is Home and position 1 is Work, matching the order of the array above.
        addressTypeAdapter = new ArrayAdapter<>(getContext(), CommonLayouts.spinnerItem, addressTypes);
        addressTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        addressTypeSpinner.setAdapter(addressTypeAdapter);

        // HashMap.put replaces entries with the same key, so if the view is inflated again the map
        // points at the new views instead of growing.
        fieldMap.put("address1", FormFieldFactory.create(address1Field));
        fieldMap.put("address2", FormFieldFactory.create(address2Field));
        fieldMap.put("address3", FormFieldFactory.create(address3Field));
        fieldMap.put("city", FormFieldFactory.create(cityField));
        fieldMap.put("subdivision", FormFieldFactory.create(stateSpinner));
        fieldMap.put("county", FormFieldFactory.create(countySpinner));
        fieldMap.put("postalCode", FormFieldFactory.create(postalCodeField));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Okta New Mailing Address Form");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoping to the activity means any fragment in the same activity that requests
        // EnrollmentViewModel gets this instance, so entered values outlive this fragment's view.
        addressViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(EnrollmentViewModel.class);

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again on the next onViewCreated.
        addressViewModel.getFormState().observe(getViewLifecycleOwner(), this::updateFormState);
        addressViewModel.getStates().observe(getViewLifecycleOwner(), this::showStates);
        addressViewModel.getCounties().observe(getViewLifecycleOwner(), this::showCounties);

        // Listeners are bound before the restore below, so each setText fires a text watcher that
        // writes the same value back into the view model.
        bindListeners();

        // Restore values already held by the view model
        if (!StringUtils.isEmpty2(addressViewModel.getAddress1())) {
            // Values that the isEmpty2 check rejects are not written, so the field keeps its
            // current text.
            address1Field.setText(addressViewModel.getAddress1());
        }
        if (!StringUtils.isEmpty2(addressViewModel.getAddress2())) {
            address2Field.setText(addressViewModel.getAddress2());
        }
        if (!StringUtils.isEmpty2(addressViewModel.getAddress3())) {
            address3Field.setText(addressViewModel.getAddress3());
        }
        if (!StringUtils.isEmpty2(addressViewModel.getCity())) {
            cityField.setText(addressViewModel.getCity());
        }
        if (!StringUtils.isEmpty2(addressViewModel.getPostalCode())) {
            postalCodeField.setText(addressViewModel.getPostalCode());
        }
    }

    /**
     * Attaches the county adapter and, if the view model already holds a county, selects it
     * without animation. The adapter is built from the first list received and kept for later
     * emissions.
     */
    private void showCounties(List<County> counties) {
        if (countyAdapter == null) {
            countyAdapter = new CountryAdapter<>(getContext(), counties);
        }

        countySpinner.setAdapter(countyAdapter);

        if (addressViewModel.getCounty() != null) {
            countySpinner.setSelection(countyAdapter.getPosition(addressViewModel.getCounty()), false);
        }
    }

    /**
     * Attaches the state adapter, built once from the first list, and reselects the view model's
     * stored state.
     */
    private void showStates(List<State> states) {
        if (stateAdapter == null) {
            stateAdapter = new CountryAdapter<>(getContext(), states);
        }
        stateSpinner.setAdapter(stateAdapter);

        // The selection may itself trigger onItemSelected, which stores the same state in the view
        // model again.
        if (addressViewModel.getState() != null) {
            stateSpinner.setSelection(stateAdapter.getPosition(addressViewModel.getState()), false);
        }
    }

    private void updateFormState(OnboardingStepConfig onboardingFormState) {
        if (onboardingFormState.hasServerErrors()) {
            FormFieldUtils.applyErrors(
                    new HashMap<>(onboardingFormState.getFieldErrors()), fieldMap);
        }
        FormFieldUtils.applyErrors(onboardingFormState.getFieldErrors(), fieldMap);

        // Show or hide the field containers
        VisibilityUtils.setVisible(address1Container, onboardingFormState.isOptional());
        VisibilityUtils.setVisible(cityContainer, onboardingFormState.isCancelable());
        VisibilityUtils.setVisible(countyContainer, onboardingFormState.isSkippable());
        VisibilityUtils.setVisible(postalCodeContainer, onboardingFormState.isDismissible());
    }

    /**
     * Called on focus loss; reads the errors from the view model's getFieldErrors instead of from
     * the last observed form state, and applies them to every registered field, not only the one
     * that lost focus.
     */
    private void populateFields() {
        FormFieldUtils.applyErrors(addressViewModel.getFieldErrors(), fieldMap);
    }

    /**
     * Each text field writes to the view model on every change and refreshes errors when it loses
     * focus; each spinner hides the soft keyboard on touch and stores the item it selects.
     */
    private void bindListeners() {

        addressTypeSpinner.setOnTouchListener(
                (v, event) -> {
                    // Hiding the keyboard first keeps it from covering the dropdown that opens on
                    // the same touch.
                    DeviceUtils.hideKeyboard(getContext(), v);
                    // Returning false leaves the touch unconsumed, so the spinner still handles it
                    // and opens its dropdown.
                    return false;
                });
        addressTypeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        String selectedAddressType = addressTypeAdapter.getItem(position);
                        // Any label other than the Home string maps to WORK; with the two labels
                        // above, position 0 gives HOME and position 1 gives WORK.
                        if (selectedAddressType.equals(getString(StringResources.homeLabel))) {
                            addressViewModel.setAddressType(AddressType.HOME);
                        } else {
                            addressViewModel.setAddressType(AddressType.WORK);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });

        address1Field.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Fires on each keystroke and also on programmatic setText, such as the
                        // restore in onViewCreated.
                        addressViewModel.setAddress1(editable.toString());
                    }
                });
        address1Field.setOnFocusChangeListener(
                new FocusLostListener() {
                    @Override
                    protected void onFocusLost(View v) {
                        populateFields();
                    }
                });

        address2Field.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The value is stored as typed, including an empty string when the field
                        // is cleared.
                        addressViewModel.setAddress2(editable.toString());
                    }
                });
        address2Field.setOnFocusChangeListener(
                new FocusLostListener() {
                    @Override
                    protected void onFocusLost(View v) {
                        populateFields();
                    }
                });

        address3Field.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Same pattern as the other text fields: store on change, refresh errors
                        // on focus loss.
                        addressViewModel.setAddress3(editable.toString());
                    }
                });
        address3Field.setOnFocusChangeListener(
                new FocusLostListener() {
                    @Override
                    protected void onFocusLost(View v) {
                        populateFields();
                    }
                });

        cityField.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The city text is stored unchanged; no trimming or normalization happens
                        // here.
                        addressViewModel.setCity(editable.toString());
                    }
                });
        cityField.setOnFocusChangeListener(
                new FocusLostListener() {
                    @Override
                    protected void onFocusLost(View v) {
                        populateFields();
                    }
                });

        stateSpinner.setOnTouchListener(
                (v, event) -> {
                    DeviceUtils.hideKeyboard(getContext(), v);
                    return false;
                });
        stateSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        // The item at the selected position is stored as is; onNothingSelected
                        // leaves the stored state unchanged.
                        State state = stateAdapter.getItem(position);
                        addressViewModel.setState(state);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });

        countySpinner.setOnTouchListener(
                (v, event) -> {
                    DeviceUtils.hideKeyboard(getContext(), v);
                    return false;
                });
        countySpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        // The county at the selected position is stored; since the adapter is kept
                        // from the first list, positions refer to that list.
                        County county = countyAdapter.getItem(position);
                        addressViewModel.setCounty(county);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });

        postalCodeField.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The postal code is stored as raw text with no formatting applied.
                        addressViewModel.setPostalCode(editable.toString());
                    }
                });
        postalCodeField.setOnFocusChangeListener(
                new FocusLostListener() {
                    @Override
                    protected void onFocusLost(View v) {
                        populateFields();
                    }
                });
    }
}
