package com.drabenix.android.feature.reservation.paststay;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.ui.BaseActivity;
import app.checkout2.TaskExecutors;
import app.checkout2.ViewModelFactories;
import app.di19.KoinLocator;
import app.reservation.ui.PastStayFragment;
import app.resid.R;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.sharing.FileGatewayFactoryKt;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.util.braze.BrazeAnalytics;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;

import hotel.datamanager.HotelRepository;
import hotel.reservation.PastStayViewModel;

import invoice.OnInvoiceSelectedListener;

/**
 * Hosts a past stay: the PastStayFragment for the "reservation_summary" extra, the
 * PastStayViewModel it shares, and the invoice downloads its buttons ask for. An invoice is fetched
 * as a PDF and opened in a viewer (or shared when no viewer takes it).
 */
public class PastStayActivity extends BaseActivity implements OnInvoiceSelectedListener {
    private ReservationSummary reservationSummary;
    private PastStayViewModel viewModel;

    /**
     * Runs at the first ViewModelProvider get in onCreate, after reservationSummary is read.
     */
    private final ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() -> new PastStayViewModel(
            KoinLocator.get(Application.class),
            KoinLocator.get(TaskExecutors.class),
            KoinLocator.get(HotelRepository.class),
            KoinLocator.get(GuestProfileManager.class),
            reservationSummary,
            KoinLocator.get(BrazeAnalytics.class)));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_stay);
        applyWindowInsets();
        setUpActionBar();
        setTitle(StringResources.past_stay_title);

        reservationSummary = getIntent().getParcelableExtra("reservation_summary");
        // Without a summary there is nothing to show.
        if (reservationSummary == null) {
            finish();
            return;
        }

        viewModel = new ViewModelProvider(this, viewModelFactory).get(PastStayViewModel.class);

        // Only the first creation adds the fragment; the fragment manager restores it after that.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.fragment_container, PastStayFragment.newInstance(reservationSummary), "PastStayFragment")
                    .commit();
        }
    }

    /**
     * LOADING shows the loading dialog; SUCCESS opens the downloaded file; FAILURE shows the error.
     */
    @Override
    public void onInvoiceSelected(String confirmationId) {
        viewModel.fetchFolioPdf(confirmationId).observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.getStatus()) {
                case LOADING:
                    showLoading();
                    break;
                case SUCCESS:
                    dismissLoading();
                    if (resource.getData() != null) {
                        FileGatewayFactoryKt.createFileGateway().shareFile(resource.getData().getFilePath());
                    }
                    break;
                case FAILURE:
                    dismissLoading();
                    if (resource.getError() != null) {
                        showError(resource.getError());
                    } else if (resource.getErrors() != null && !resource.getErrors().isEmpty()) {
                        // The service's own message for the first error it reports.
                        showErrorDialog(getString(StringResources.errorDialogTitle), resource.getErrors().values().iterator().next());
                    } else {
                        showErrorDialog(getString(StringResources.errorDialogTitle), getString(StringResources.errorDialogMessage));
                    }
                    break;
                default:
                    dismissLoading();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Invoices open on top of the stay in the same container; up returns to the stay first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return true;
        }
        finish();
        return true;
    }
}
