package findui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;

import app.analytics2.AnalyticsTracker;
import app.hotelinfo.ui.BaseFragment;
import app.resid.R;
import app.resid.StringResources;
import app.resid.ViewIds;

import com.drabenix.androidcommon.util.ViewUtils;

import findmodel.FindReservationViewModel;

/**
 * The find-reservation form: confirmation number and last name. The values live in the hosting
 * activity's FindReservationViewModel, which runs the lookup; the activity handles its answer.
 */
public class FindReservationFragment extends BaseFragment {
    private TextInputLayout confirmationLayout;
    private TextInputLayout lastNameLayout;
    private EditText confirmationInput;
    private EditText lastNameInput;
    private FindReservationViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_reservation, container, false);
        confirmationLayout = ViewUtils.findView(view, R.id.confirmationNumberLayout);
        lastNameLayout = ViewUtils.findView(view, ViewIds.lastNameLayout);
        confirmationInput = ViewUtils.findView(view, ViewIds.confirmationNumber);
        lastNameInput = ViewUtils.findView(view, ViewIds.last_name_input);
        Button findButton = ViewUtils.findView(view, ViewIds.submit_button);

        findButton.setOnClickListener(v -> submit());
        lastNameInput.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });
        return view;
    }

    /**
     * The activity creates the view model in its onCreate, which has run by the time the view
     * exists, also when the fragment is restored.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(FindReservationViewModel.class);
        // A deep link or extras may have filled the form before the fragment was shown.
        if (savedInstanceState == null) {
            confirmationInput.setText(viewModel.getConfirmationNumber());
            lastNameInput.setText(viewModel.getLastName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().setTitle(StringResources.findReservationTitle);
        }
    }

    /**
     * Both fields are required; each empty field shows its own error and no lookup runs.
     */
    private void submit() {
        String confirmationNumber = confirmationInput.getText().toString().trim();
        String lastName = lastNameInput.getText().toString().trim();

        confirmationLayout.setError(TextUtils.isEmpty(confirmationNumber) ? getString(R.string.find_reservation_confirmation_error) : null);
        lastNameLayout.setError(TextUtils.isEmpty(lastName) ? getString(R.string.find_reservation_last_name_error) : null);
        if (TextUtils.isEmpty(confirmationNumber) || TextUtils.isEmpty(lastName)) {
            return;
        }

        AnalyticsTracker.setButtonLink("FindReservationBTN");
        viewModel.setConfirmationNumber(confirmationNumber);
        viewModel.setLastName(lastName);
        viewModel.findReservation();
    }
}
