package address;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenix.androiddata.service.webapi.model.Address;

/**
 * Shows a hotel's street address; tapping it opens the address in the device's maps app as a
 * search, since only the address (no coordinates) is given.
 */
public class AddressMapFragment extends Fragment {

    public static AddressMapFragment newInstance(Address address) {
        Bundle args = new Bundle();
        args.putParcelable("address", address);
        AddressMapFragment fragment = new AddressMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Address address = requireArguments().getParcelable("address");
        TextView addressView = new TextView(requireContext());
        String text = address != null ? address.toString() : "";
        addressView.setText(text);
        // An empty address has nothing to search for, so it gets no click action.
        if (!text.trim().isEmpty()) {
            addressView.setOnClickListener(v -> openMap(text));
        }
        return addressView;
    }

    private void openMap(String address) {
        Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(address.replace('\n', ' ')));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
