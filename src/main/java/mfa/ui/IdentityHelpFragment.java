/*
 * Help screen with two actions: dialing the support number taken from string resources, and
 * passing a help tap to the hosting activity when it implements HelpListener.
 */
package mfa.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.checkout2.Navigator;
import app.hotelinfo.ui.BaseFragment;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class IdentityHelpFragment extends BaseFragment {

    /**
     * Checked again on each click. It returns null when the fragment is detached or the activity
     * does not implement the interface, and then the tap does nothing.
     */
    private HelpListener getHelpListener() {
        if (getActivity() instanceof HelpListener) {
            return (HelpListener) getActivity();
        }

        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.identityHelpLayout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(ViewIds.callSupportButton).setOnClickListener(v ->
                Navigator.dialPhone(getContext(), getString(StringResources.supportPhone)));

        view.findViewById(ViewIds.helpButton).setOnClickListener(v -> {
            HelpListener listener = getHelpListener();

            if (listener != null) {
                listener.onHelpClicked();
            }
        });

    }

    /**
     * Implemented by the hosting activity to receive help taps.
     */
    public interface HelpListener {

        void onHelpClicked();
    }
}
