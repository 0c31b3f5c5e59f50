/*
 * Runs a form that collects hotel stay details and a reward choice, pushes them into an
 * activity-scoped ZenteLioViewModel, and submits them. The view model's LiveData fills the
 * spinners, the reward-type visibility and the guest profile. Selection listeners and the date
 * picker callback write some values into the view model as they change, and submitForm writes the
 * rest just before it calls submit. Field-level submit errors are routed back to their inputs
 * through inputsByKey. Confirm and decline check boxes are mutually exclusive, and only confirm
 * enables submission.
 */
package stay.ui;

import app.ui.ToolbarDialogFragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.drabenix.android.ui.component.PhoneInputEditText;
import com.drabenix.android.ui.util.DebouncedClickListener;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androiddata.service.webapi.model.BrandInfo;
import com.drabenix.androiddata.service.webapi.model.Country;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.State;

import app.analytics2.AnalyticsTracker;
import app.checkout2.ErrorMessages;
import app.di6.ServiceLocator;
import app.hotel.BrandLogos;
import app.hotelinfo.ui.BaseFragment;
import app.zentelio.ZenteLioViewModel;
import app.zentelio.ZenteLioViewModel.LoyaltyProgramItem;
import app.zentelio.ZenteLioViewModel.ZenteLioCategory;
import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.state3.Resource;
import app.trips.DisplayNameSpinnerAdapter;
import app.ui.DateRangePickerFragment;

import chi.common.utility.ObjectUtils;

import adapter.CountryAdapter;

import common.Dimen;
import common.Layouts;

import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class StayFormFragment extends BaseFragment implements ToolbarDialogFragment.Listener {
    private ZenteLioViewModel viewModel;

    private ArrayAdapter<Integer> roomsAdapter;
    private DisplayNameSpinnerAdapter rewardTypeAdapter;
    private PartnerProgramAdapter partnerProgramAdapter;
    private CountryAdapter<String, Country> countryAdapter;

    private ViewGroup airlineRewardsContainer;
    private Spinner rewardTypeSpinner;
    private Spinner partnerProgramSpinner;
    private EditText loyaltyNumberInput;

    private Spinner brandSpinner;
    private EditText hotelNameInput;

    private Spinner countrySpinner;
    private Spinner stateSpinner;
    private ViewGroup stateContainer;
    private EditText cityInput;
    private Spinner roomsSpinner;

    private EditText dateInput;

    private EditText confirmationIdInput;
    private PhoneInputEditText phoneInput;
    private EditText commentsInput;
    private CheckBox confirmCheckBox;
    private CheckBox declineCheckBox;
    private LinearLayout declineDetailsLayout;
    private Button submitButton;

    /**
     * Maps the field keys used in submit errors to their inputs, so FormFieldUtils.applyErrors
     * can mark the matching field. checkInDate and checkOutDate both point at the single date
     * input, so an error on either date lands there.
     */
    private Map<String, FormField> inputsByKey = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.stayForm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so the same view model instance is shared with the host and any
        // sibling fragments.
        viewModel = new ViewModelProvider(getActivity()).get(ZenteLioViewModel.class);
        rewardTypeAdapter = new DisplayNameSpinnerAdapter(getContext());

        // rangeClosed(1, 9) gives nine entries with the values 1 through 9, so spinner position 0
        // means one room.
        roomsAdapter = new ArrayAdapter<>(getContext(), Layouts.spinnerItem,
                IntStream.rangeClosed(1, 9).boxed().collect(Collectors.toList()));
        roomsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        airlineRewardsContainer = view.findViewById(ViewIds.airlineRewardsContainer);
        rewardTypeSpinner = view.findViewById(ViewIds.rewardType);
        partnerProgramSpinner = view.findViewById(ViewIds.partnerProgram);
        loyaltyNumberInput = view.findViewById(ViewIds.partnerAccountNumber);

        brandSpinner = view.findViewById(ViewIds.hotelBrand);
        hotelNameInput = view.findViewById(ViewIds.hotelName);

        countrySpinner = view.findViewById(ViewIds.hotelCountry);
        roomsSpinner = view.findViewById(ViewIds.numberOfRooms);
        stateSpinner = view.findViewById(ViewIds.hotelState);
        stateContainer = view.findViewById(ViewIds.hotelStateContainer);
        cityInput = view.findViewById(ViewIds.hotelCity);
        dateInput = view.findViewById(ViewIds.stayDates);
        confirmationIdInput = view.findViewById(ViewIds.confirmationId);
        phoneInput = view.findViewById(ViewIds.guestPhone);
        commentsInput = view.findViewById(ViewIds.guestComments);

        confirmCheckBox = view.findViewById(ViewIds.confirmCheckBox);
        declineCheckBox = view.findViewById(ViewIds.declineCheckBox);
        declineDetailsLayout = view.findViewById(ViewIds.declineDetails);
        submitButton = view.findViewById(ViewIds.submitButton);

        // These keys are the names FormFieldUtils.applyErrors matches against the submit errors.
        // Both date keys wrap the same EditText.
        inputsByKey.put("partnerLoyaltyProgramId", FormFieldFactory.create(partnerProgramSpinner));
        inputsByKey.put("partnerLoyaltyAccountNumber", FormFieldFactory.create(loyaltyNumberInput));
        inputsByKey.put("hotelBrandCode", FormFieldFactory.create(brandSpinner));
        inputsByKey.put("hotelName", FormFieldFactory.create(hotelNameInput));
        inputsByKey.put("hotelCountry", FormFieldFactory.create(countrySpinner));
        inputsByKey.put("stayNumberOfRoomsInput", FormFieldFactory.create(roomsSpinner));
        inputsByKey.put("hotelSubdivision", FormFieldFactory.create(stateSpinner));
        inputsByKey.put("hotelCity", FormFieldFactory.create(cityInput));
        inputsByKey.put("checkInDate", FormFieldFactory.create(dateInput));
        inputsByKey.put("checkOutDate", FormFieldFactory.create(dateInput));
        inputsByKey.put("confirmationId", FormFieldFactory.create(confirmationIdInput));
        inputsByKey.put("homePhone", FormFieldFactory.create(phoneInput));
        inputsByKey.put("guestComments", FormFieldFactory.create(commentsInput));

        roomsSpinner.setAdapter(roomsAdapter);
        rewardTypeSpinner.setAdapter(rewardTypeAdapter);

        // Listeners are attached before observers, so the first LiveData emissions that set
        // adapters or selections already reach the listeners.
        setupListeners(view);
        observeViewModel();
        linkifyTermsLink(view.findViewById(ViewIds.termsLink));
    }

    /**
     * Labels each program by its name. When the item has a linked account, a localized suffix is
     * appended, with a different string for the collapsed view and the drop-down.
     */
    public static class PartnerProgramAdapter extends OptionAdapterBase<LoyaltyProgramItem> {
        public PartnerProgramAdapter(Context context, List<LoyaltyProgramItem> items, CharSequence emptyLabel) {
            super(context, items, emptyLabel);
        }

        @Override
        protected CharSequence getLabel(LoyaltyProgramItem item, int position) {
            StringBuilder builder = new StringBuilder(item.getProgram().getName());
            if (item.getAccount() != null) {
                builder.append(' ');
                builder.append(this.getContext().getString(StringResources.accountSuffix));
            }
            return builder;
        }

        @Override
        protected CharSequence getDropDownLabel(LoyaltyProgramItem item, int position) {
            StringBuilder builder = new StringBuilder(item.getProgram().getName());
            if (item.getAccount() != null) {
                builder.append(' ');
                builder.append(this.getContext().getString(StringResources.dropDownAccountSuffix));
            }
            return builder;
        }

        @Override
        public boolean isEnabled(int position) {
            // support placeholder
            return position != 0;
        }
    }

    /**
     * Labels brands by their name in both the collapsed view and the drop-down.
     */
    public static class BrandAdapter extends OptionAdapterBase<BrandInfo> {
        public BrandAdapter(Context context, List<BrandInfo> items, CharSequence emptyLabel) {
            super(context, items, emptyLabel);
        }


        @Override
        protected CharSequence getLabel(BrandInfo item, int position) {
            return item.getName();
        }

        @Override
        protected CharSequence getDropDownLabel(BrandInfo item, int position) {
            return item.getName();
        }


    }

    /**
     * Base for spinner adapters that need a "select one" entry. The list is copied and null is
     * inserted at index 0, which shows emptyLabel and is disabled. For example, three brands give
     * getCount 4: position 0 is the placeholder and position 1 is the first brand.
     */
    public abstract static class OptionAdapterBase<T> extends BaseAdapter {
        private Context context;
        private List<T> items;
        private CharSequence emptyLabel;

        public OptionAdapterBase(Context context, List<T> items, CharSequence emptyLabel) {
            this.context = context;
            // The list is copied so that inserting the placeholder does not modify the caller's
            // list.
            this.items = new ArrayList<>(items);

            // support placeholder
            this.items.add(0, null);
            this.emptyLabel = emptyLabel;
        }

        public Context getContext() {
            return context;
        }

        @Override
        public int getCount() {
            return CollectionUtils.sizeOf(items);
        }

        @Override
        public T getItem(int position) {
            // Both the placeholder position and any index past the end return null. Callers such
            // as collectFormData therefore receive null when nothing real is chosen.
            return position < CollectionUtils.sizeOf(items) ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so selection code here relies on positions, not ids.
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // support placeholder
            return position != 0;
        }

        protected abstract CharSequence getLabel(T item, int position);
        protected abstract CharSequence getDropDownLabel(T item, int position);

        /**
         * Recycled rows are reused as they are. Each call resets the enabled state and the text,
         * so a recycled placeholder row does not stay disabled when it is reused for a real item.
         */
        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            if (view == null)
                view = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item,
                        parent, false);

            TextView textView = view.findViewById(android.R.id.text1);
            textView.setEnabled(isEnabled(position));

            T item = getItem(position);
            if (item != null) {
                textView.setText(getDropDownLabel(item, position));
            } else {
                // support placeholder
                textView.setText(emptyLabel);
            }

            return view;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null)
                view = LayoutInflater.from(context).inflate(Layouts.spinnerSelectedItem,
                        parent, false);

            TextView textView = view.findViewById(android.R.id.text1);
            textView.setEnabled(isEnabled(position));

            T item = getItem(position);
            if (item != null) {
                textView.setText(getLabel(item, position));
            } else {
                // support placeholder
                textView.setText(emptyLabel);
            }
            return view;
        }
    }


    @Override
    public void onCancelled(ToolbarDialogFragment dialog) {
        // The date field opens the picker whenever it gains focus. Moving focus backward after a
        // cancel lets the next focus on the field open the picker again.
        dateInput.focusSearch(View.FOCUS_BACKWARD).requestFocus();

    }

    /**
     * Only a DateRangePickerFragment confirmation is handled. Its range goes into the view model,
     * the field shows the formatted range, and focus moves forward so the field can reopen the
     * picker later.
     */
    @Override
    public void onConfirmed(ToolbarDialogFragment dialog) {
        if (dialog instanceof DateRangePickerFragment) {
            DateRangePickerFragment picker = (DateRangePickerFragment) dialog;
            DateRangePickerFragment.SelectedRange range = picker.getSelectedRange();

            viewModel.setStayDates(range.start, range.end);
            dateInput.setText(DateUtils.formatMonthDayRange(range.start, range.end));

            View nextInput = dateInput.focusSearch(View.FOCUS_FORWARD);
            nextInput.requestFocus();

            picker.dismiss();
        }
    }

    /**
     * Observers are bound to the view lifecycle, so they stop when the view is destroyed and
     * getView is non-null inside them.
     */
    private void observeViewModel() {
        viewModel.getZenteLioTopic().observe(getViewLifecycleOwner(), this::updateRewardType);
        viewModel.getLoyaltyPrograms().observe(getViewLifecycleOwner(), this::updatePartnerPrograms);
        viewModel.getBrands().observe(getViewLifecycleOwner(), this::updateBrands);
        viewModel.getCountries().observe(getViewLifecycleOwner(), this::updateCountries);
        viewModel.getStates().observe(getViewLifecycleOwner(), this::updateStates);
        viewModel.getGuestProfile().observe(getViewLifecycleOwner(), this::showGuestProfile);
    }

    /**
     * A null list is ignored. Each non-null list builds a new adapter, and the partner-program
     * selection listener reads that adapter.
     */
    private void updatePartnerPrograms(List<LoyaltyProgramItem> programs) {
        if (programs != null) {
            partnerProgramAdapter = new PartnerProgramAdapter(getContext(), programs,
                    getString(StringResources.selectPartnerProgram));
            partnerProgramSpinner.setAdapter(partnerProgramAdapter);
        }
    }


    /**
     * A null or empty list detaches the adapter and hides the row. A Spinner without an adapter
     * returns null from getSelectedItem, so collectFormData then passes a null state.
     */
    private void updateStates(List<State> states) {
        if (CollectionUtils.isEmpty(states)) {
            stateSpinner.setAdapter(null);
            stateContainer.setVisibility(View.GONE);
        } else {
            stateContainer.setVisibility(View.VISIBLE);
            stateSpinner.setAdapter(new CountryAdapter(getContext(), states));
        }
    }

    private void updateBrands(List<BrandInfo> brands) {
        if (brands != null) {
            // Both remote flags use false as the fallback given to mapOr.
            boolean subBrandsEnabled = ObjectUtils.mapOr(ServiceLocator.get(FirebaseUtil.class), FirebaseUtil::isRadissonActive, false);
            boolean restrictedBrandEnabled = ObjectUtils.mapOr(ServiceLocator.get(FirebaseUtil.class), FirebaseUtil::isRestrictedBrandEnabled, false);

            brandSpinner.setAdapter(new BrandAdapter(getContext(),
                    brands.stream().filter(brandInfo -> {
                        // A brand is kept unless it is a sub-brand code while the first flag is
                        // off, or a restricted brand while the second flag is off. For example,
                        // with the first flag off and the second on, a sub-brand code is dropped
                        // and a restricted brand that is not a sub-brand is kept.
                        if ((subBrandsEnabled || !BrandLogos.getSubBrandCodes().contains(brandInfo.getCode())) && (restrictedBrandEnabled || !BrandLogos.isRestrictedBrand(brandInfo.getCode()))) {
                            return true;
                        }
                        return false;
                    }).collect(Collectors.toList()),
                    getString(StringResources.selectBrand)));
        }
    }

    /**
     * The adapter is kept in a field because the country selection listener resolves positions
     * through it.
     */
    private void updateCountries(List<Country> countries) {
        if (countries != null) {
            countryAdapter = new CountryAdapter<>(getContext(), countries);
            countrySpinner.setAdapter(countryAdapter);
        }
    }

    /**
     * A null category is ignored. Otherwise the spinner is moved to the category's position, and
     * the airline container is shown only for AIRLINE_REWARDS, since only that case feeds the
     * partner fields in collectFormData.
     */
    private void updateRewardType(ZenteLioCategory category) {
        if (category != null) {
            rewardTypeSpinner.setSelection(rewardTypeAdapter.getPosition(category));
            if (category == ZenteLioCategory.AIRLINE_REWARDS) {
                airlineRewardsContainer.setVisibility(View.VISIBLE);
            } else {
                airlineRewardsContainer.setVisibility(View.GONE);
            }
        }
    }

    private void showGuestProfile(GuestProfile guestProfile) {
        if (guestProfile != null) {
            View parent = this.getView();

            TextView name = parent.findViewById(ViewIds.guestName);
            TextView email = parent.findViewById(ViewIds.guestEmail);
            // ViewIds.guestPhone is also the id bound to phoneInput, so this writes the profile's
            // home phone into that input.
            TextView phone = parent.findViewById(ViewIds.guestPhone);
            TextView loyaltyNumber = parent.findViewById(ViewIds.guestLoyaltyNumber);

            name.setText(guestProfile.getFullName());
            email.setText(guestProfile.getEmail());
            phone.setText(guestProfile.getHomePhone());
            loyaltyNumber.setText(guestProfile.getLoyaltyAccountNumber());
        }
    }

    private void setupListeners(View view) {

        partnerProgramSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // The placeholder at position 0 gives null, and a program with no account also
                // clears the number, so a stale number never carries over.
                LoyaltyProgramItem program = partnerProgramAdapter.getItem(selectedItemPosition);
                if (program != null && program.getAccount() != null) {
                    loyaltyNumberInput.setText(program.getAccount().getLoyaltyAccountNumber());
                } else {
                    loyaltyNumberInput.setText(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                loyaltyNumberInput.setText(null);
            }
        });

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                viewModel.setCountry(countryAdapter.getItem(selectedItemPosition));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                viewModel.setCountry(null);
            }
        });

        view.findViewById(ViewIds.stayDates).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View itemSelected, boolean hasFocus) {
                if (hasFocus) {
                    showStayDatesDialog();
                }
            }
        });

        roomsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // The selected position is read from the spinner itself. It has the same value as
                // the callback's position argument.
                Integer selectedRooms = roomsAdapter.getItem(roomsSpinner.getSelectedItemPosition());
                viewModel.setRoomCount(selectedRooms);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                viewModel.setRoomCount(null);
            }
        });

        rewardTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                ZenteLioCategory category = rewardTypeAdapter.getItem(rewardTypeSpinner.getSelectedItemPosition());
                viewModel.setZenteLioTopic(category);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                viewModel.setZenteLioTopic(null);
            }
        });

        // The two check boxes act as a pair. Confirming clears decline, hides the decline details
        // and enables submit. Declining does the opposite and disables submit.
        confirmCheckBox.setOnClickListener(DebouncedClickListener.wrap((View v) -> {
            declineCheckBox.setChecked(false);
            declineDetailsLayout.setVisibility(View.GONE);
            submitButton.setEnabled(true);
        }));

        declineCheckBox.setOnClickListener(DebouncedClickListener.wrap((View v) -> {
            confirmCheckBox.setChecked(false);
            declineDetailsLayout.setVisibility(View.VISIBLE);
            submitButton.setEnabled(false);
        }));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

    }

    private void showStayDatesDialog() {
        DateRangePickerFragment picker = new DateRangePickerFragment();
        picker.show(getChildFragmentManager(), "stay-dates");
    }

    /**
     * When applyErrors returns false, the error is shown as a general alert and tracked with its
     * message text instead of being placed on a field.
     */
    private void showSubmitError(Resource<Void> submitReservationResource) {
        if (!FormFieldUtils.applyErrors(submitReservationResource.getErrors(), inputsByKey)) {
            CharSequence titleMessage = ErrorMessages.getFallbackErrorMessage(
                    getContext(), submitReservationResource.getError());
            CharSequence contentMessage = ErrorMessages.getErrorMessage(
                    getContext(), submitReservationResource.getError());

            trackEventWithDetails(contentMessage.toString(), "Missing Points - Error");
            showAlert(titleMessage, contentMessage);
        }
    }

    private void showMissingPointsDialog() {
        trackScreen("Missing Points - Confirmation");

        AlertDialog.Builder confirmBuilder
                = new AlertDialog.Builder(getContext());
        // Any dismissal of this dialog, including the OK button, finishes the host activity.
        confirmBuilder.setTitle(StringResources.missingPointsTitle)
              .setMessage(StringResources.missingPointsMessage)
              .setPositiveButton(StringResources.okButton, null)
              .setOnDismissListener((dialog) -> getActivity().finish());

        confirmBuilder.show();
    }

    /**
     * Form values are copied into the view model before checking the box. Without the confirm box
     * checked, nothing is submitted, and the decline handler runs instead, which shows the decline
     * details and disables submit.
     */
    private void submitForm() {
        AnalyticsTracker.setButtonLink("SubmitBTN");

        collectFormData();

        if (confirmCheckBox.isChecked()) {
            // This observer is tied to the fragment lifecycle, not the view. LOADING shows the
            // loading alert, and every other status dismisses it first. FAILURE shows errors, and
            // any other non-null status is treated as success.
            viewModel.submit().observe(this, submitReservationResource -> {
                if (submitReservationResource != null) {
                    if (Resource.Status.LOADING == submitReservationResource.getStatus()) {
                        showAlertMessage(null);
                    } else {
                        dismissLoading();
                        if (submitReservationResource.getStatus() == Resource.Status.FAILURE) {
                            showSubmitError(submitReservationResource);
                        } else {
                            showMissingPointsDialog();
                        }
                    }
                }
            });
        } else {
            declineCheckBox.callOnClick();
        }
    }

    /**
     * Dates and room count are not read here because the picker callback and the rooms listener
     * already stored them. The casts rely on each adapter's item type, and placeholder positions
     * give null values.
     */
    private void collectFormData() {
        ZenteLioCategory category = (ZenteLioCategory) rewardTypeSpinner.getSelectedItem();
        // Partner fields are sent only for airline rewards with a real program selected. Otherwise
        // the view model's previous partner values are left unchanged.
        if (category == ZenteLioCategory.AIRLINE_REWARDS) {
            LoyaltyProgramItem program = (LoyaltyProgramItem) partnerProgramSpinner.getSelectedItem();
            if (program != null) {
                viewModel.setPartnerProgramId(program.getProgram().getId().getId());
                viewModel.setPartnerAccountNumber(loyaltyNumberInput.getText().toString());
            }
        }

        viewModel.setBrand((BrandInfo) brandSpinner.getSelectedItem());
        viewModel.setHotelName(hotelNameInput.getText().toString());
        viewModel.setCountry((Country) countrySpinner.getSelectedItem());
        viewModel.setState((State) stateSpinner.getSelectedItem());
        viewModel.setCity(cityInput.getText().toString());
        viewModel.setConfirmationId(confirmationIdInput.getText().toString());
        viewModel.setGuestPhone(phoneInput.getPhoneNumber());
        viewModel.setComments(commentsInput.getText().toString());
    }

    private void linkifyTermsLink(TextView termsLinkText) {
        SpannableStringBuilder span = new SpannableStringBuilder(termsLinkText.getText());
        Drawable icon = androidx.core.content.ContextCompat.getDrawable(getContext(), DrawableResIds.infoIcon);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

        // Two spaces are appended and both spans cover only them. For example, text of length 5
        // gets the icon and the click target over positions 5 to 7, so only the icon is tappable.
        span.append("  ").setSpan(new ImageSpan(icon), termsLinkText.getText().length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ImageView termsImage = new ImageView(getContext());
                termsImage.setImageResource(DrawableResIds.termsImage);
                int padding = getResources().getDimensionPixelSize(Dimen.imagePadding);
                termsImage.setPadding(padding, padding, padding, padding);

                AlertDialog.Builder alertBuilder
                        = new AlertDialog.Builder(getContext());
                alertBuilder.setTitle(StringResources.termsTitle)
                        .setMessage(StringResources.termsMessage)
                        .setView(termsImage)
                        .setPositiveButton(StringResources.closeButton,
                            null);
                alertBuilder.show();
            }
        }, termsLinkText.getText().length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        termsLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        termsLinkText.setText(span);
    }
}
