/*
 * Shows a category spinner that switches two labelled containers, and a submit button that writes
 * the selected category into an activity-scoped ZenteLioViewModel. The view model's topic LiveData
 * flows back into the spinner selection. That selection fires SpinnerSelectionListener, which sets
 * the containers' visibility and label text. Because the view model comes from the activity's
 * provider, other fragments of the same activity share the topic.
 */
package stay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.hotelinfo.ui.BaseFragment;

import app.zentelio.ZenteLioViewModel;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.trips.DisplayNameSpinnerAdapter;

public class RewardsDetailFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_rewards_detail, container, false);
    }

    private DisplayNameSpinnerAdapter adapter;
    private ViewGroup primaryContainer;
    private ViewGroup secondaryContainer;
    private TextView primaryText;
    private TextView secondaryText;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity rather than this fragment, so the chosen topic outlives this
        // fragment's view.
        ZenteLioViewModel zenteLioViewModel = new ViewModelProvider(getActivity()).get(ZenteLioViewModel.class);
        adapter = new DisplayNameSpinnerAdapter(getContext());

        primaryContainer = view.findViewById(ViewIds.primary_container);
        secondaryContainer = view.findViewById(ViewIds.secondary_container);
        primaryText = view.findViewById(ViewIds.primary_text);
        secondaryText = view.findViewById(ViewIds.secondary_text);

        Spinner spinner = view.findViewById(ViewIds.category_spinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener());
        // The position is read when the button is clicked, not when the view is built. Setting the
        // topic makes the observer below select that same item again.
        view.findViewById(ViewIds.submit_button)
                .setOnClickListener(v -> zenteLioViewModel.setZenteLioTopic(adapter.getItem(spinner.getSelectedItemPosition())));

        // Bound to the view lifecycle. When the view is recreated, LiveData delivers the last
        // topic again and the spinner selection is restored. A null topic leaves the spinner as it
        // is.
        zenteLioViewModel.getZenteLioTopic().observe(getViewLifecycleOwner(), zenteLioCategory -> {
            if (zenteLioCategory != null) {
                int pos = adapter.getPosition(zenteLioCategory);
                spinner.setSelection(pos);
            }
        });
    }

    /**
     * Turns the selected category into container visibility and label text. A null item hides both
     * containers and clears both labels.
     */
    private class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ZenteLioViewModel.ZenteLioCategory category = adapter.getItem(position);
            if (category != null) {
                // AIRLINE_REWARDS and CHOICE_PRIVILEGES_POINTS show both containers, and STAY
                // shows only the primary one. Any other constant throws an
                // IllegalArgumentException naming it, so each new category needs a case here.
                switch (category) {
                    case AIRLINE_REWARDS:
                        primaryContainer.setVisibility(View.VISIBLE);
                        secondaryContainer.setVisibility(View.VISIBLE);
                        primaryText.setText(StringResources.airline_primary_label);
                        secondaryText.setText(StringResources.airline_secondary_label);
                        break;
                    case CHOICE_PRIVILEGES_POINTS:
                        primaryContainer.setVisibility(View.VISIBLE);
                        secondaryContainer.setVisibility(View.VISIBLE);
                        primaryText.setText(StringResources.points_primary_label);
                        secondaryText.setText(StringResources.points_secondary_label);
                        break;
                    case STAY:
                        primaryContainer.setVisibility(View.VISIBLE);
                        secondaryContainer.setVisibility(View.GONE);
                        primaryText.setText(StringResources.stay_primary_label);
                        // Clears the label inside the hidden container so it keeps no text from
                        // the previous category.
                        secondaryText.setText(null);
                        break;
                    default:
                        throw new IllegalArgumentException("Missing case for type " + category.name());
                }
            } else {
                primaryContainer.setVisibility(View.GONE);
                secondaryContainer.setVisibility(View.GONE);
                primaryText.setText(null);
                secondaryText.setText(null);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            primaryText.setText(null);
            secondaryText.setText(null);
        }
    }
}
