/*
 * Shows one row for each external confirmation ID of a reservation summary and passes the chosen
 * ID to the hosting activity. newInstance puts the summary into the arguments bundle, onCreate
 * reads it back, and onCreateView builds the list from it, so the fragment must be created through
 * the factory. Each row is labelled by its position, not by the ID itself.
 */
package app.reservation.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.hotelinfo.ui.BaseFragment;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;

import invoice.OnInvoiceSelectedListener;

import java.util.List;

public class InvoiceListFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate. onCreateView dereferences it and its ID list without a
     * check, so a fragment created without newInstance fails when its view is built.
     */
    private ReservationSummary summary;
    private OnInvoiceSelectedListener listener;


    /**
     * Null when the activity does not implement the callback, and the click is then ignored. It is
     * looked up again on every click, so it always reflects the current activity.
     */
    private OnInvoiceSelectedListener getListener() {
        if (getActivity() instanceof OnInvoiceSelectedListener) {
            return (OnInvoiceSelectedListener) getActivity();
        } else {
            return null;
        }
    }

    public static InvoiceListFragment newInstance(ReservationSummary summary) {

        Bundle bundle = new Bundle();
        // This key must match the one read in onCreate.
        bundle.putParcelable("reservation_summary", summary);
        InvoiceListFragment fragment = new InvoiceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            summary = getArguments().getParcelable("reservation_summary");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_invoice_list, container, false);

        ListView listView = ViewUtils.findView(v, ViewIds.invoice_list);
        ConfirmationAdapter adapter = new ConfirmationAdapter(summary.getExternalConfirmationIdList());
        // position indexes the same list the adapter shows, so tapping row n selects ID n.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            listener = getListener();
            if (listener != null) {
                listener.onInvoiceSelected(summary.getExternalConfirmationIdList().get(position));
            }
        });
        listView.setAdapter(adapter);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().setTitle(StringResources.invoices_title);
        }
    }

    private class ConfirmationAdapter extends BaseAdapter {

        private List<String> confirmationIds;

        ConfirmationAdapter(List<String> confirmationIds) {
            this.confirmationIds = confirmationIds;
        }

        @Override
        public int getCount() {
            return confirmationIds.size();
        }

        @Override
        public Object getItem(int position) {
            return confirmationIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows can only be told apart by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; only its label is rewritten below.
            View row = convertView == null ? LayoutInflater.from(getContext()).inflate(LayoutIds.item_invoice, parent, false) : convertView;


            TextView input = ViewUtils.findView(row, ViewIds.invoice_label);
            // The label number is one-based: the row at position 0 shows 1, and the row at
            // position 2 shows 3.
            input.setText(getString(StringResources.invoice_number_format, position + 1));

            return row;
        }
    }
}
