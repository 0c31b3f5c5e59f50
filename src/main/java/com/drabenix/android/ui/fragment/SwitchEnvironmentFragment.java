/*
 * Shows which of three backend environments the app's proxy, web view and mobile URLs point at,
 * and lets the user switch all three at once when the ChoiceData application object allows service
 * changes. Each of the three buttons sends three environment strings through
 * ChoiceService.callPlaceServiceWithPOI and then redraws the labels. setCurrentValues reads the
 * three URLs back from ChoiceData and turns each into PRD, QA, DEV or the raw URL. Both methods
 * use getView(), so they run only from onActivityCreated onward, and onResume repeats the refresh.
 */
package com.drabenix.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.util.ServiceFactory;

import java.io.IOException;

public class SwitchEnvironmentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to container itself.
        View v = inflater.inflate(R.layout.switch_environment_fragment, container, false);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because getView() only returns the inflated view
        // once onCreateView has returned; handlers are wired first, then the labels are filled.
        setupButtonHandlers();
        setCurrentValues();
    }

    private void setupButtonHandlers(){

        // The Application must be a ChoiceData or this cast throws ClassCastException; the final
        // local is captured by all three listeners.
        final ChoiceData choiceData = (ChoiceData)getActivity().getApplication();

        //only when changing services is allowed
        if(choiceData.isAllowChangingServices()) {
            // When changing is not allowed, no listener is set, so the buttons do nothing and the
            // labels keep their layout text.
            Button b = (Button) getView().findViewById(R.id.prd_switch_button);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The three calls run in order; if one throws IOException, the remaining calls
                    // and the label refresh are skipped and the error is only logged.
                    try {

                        //call place services w/ specific environments
                        ServiceFactory.getChoiceService().callPlaceServiceWithPOI("prod proxy", null, null, null, choiceData);
                        ServiceFactory.getChoiceService().callPlaceServiceWithPOI("prod webview", null, null, null, choiceData);
                        ServiceFactory.getChoiceService().callPlaceServiceWithPOI("prod mobile", null, null, null, choiceData);

                        // Re-reads ChoiceData so the labels show whatever URLs it holds after the
                        // calls above.
                        setCurrentValues();

                    } catch (IOException e) {
                        Log.e("chandroid", "error switching environments: ", e);
                    }
                }
            });

            // The same local is reused for each button; the listeners differ only in the prefix of
            // their three environment strings.
            b = (Button) getView().findViewById(R.id.qa_switch_button);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        //call place services w/ specific environments
                        ServiceFactory.getChoiceService().callPlaceServiceWithPOI("qa proxy", null, null, null, choiceData);
                        ServiceFactory.getChoiceService().callPlaceServiceWithPOI("qa webview", null, null, null, choiceData);
                        ServiceFactory.getChoiceService().callPlaceServiceWithPOI("qa mobile", null, null, null, choiceData);

                        setCurrentValues();

                    } catch (IOException e) {
                        Log.e("chandroid", "error switching environments: ", e);
                    }
                }
            });

            b = (Button) getView().findViewById(R.id.dev_switch_button);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        //call place services w/ specific environments
                        ServiceFactory.getChoiceService().callPlaceServiceWithPOI("dev proxy", null, null, null, choiceData);
                        ServiceFactory.getChoiceService().callPlaceServiceWithPOI("dev webview", null, null, null, choiceData);
                        ServiceFactory.getChoiceService().callPlaceServiceWithPOI("dev mobile", null, null, null, choiceData);

                        setCurrentValues();

                    } catch (IOException e) {
                        Log.e("chandroid", "error switching environments: ", e);
                    }
                }
            });

        }

    }

    private void setCurrentValues() {

        // Fetched here rather than shared with setupButtonHandlers, since this method is also
        // called on its own from onResume.
        ChoiceData choiceData = (ChoiceData) getActivity().getApplication();

        //only when changing services is allowed
        if(choiceData.isAllowChangingServices()) {
            TextView tv = (TextView) getView().findViewById(R.id.current_proxy);
            // Checks run in order and the first substring found wins, so a URL containing more
            // than one marker gets the earlier label; a URL matching none is shown as is, and a
            // null URL throws NullPointerException.
            if(choiceData.getServiceBaseURL().contains("restapi")){
                tv.setText("PRD");
            } else if(choiceData.getServiceBaseURL().contains("choosbqaext")){
                tv.setText("QA");
            }else if(choiceData.getServiceBaseURL().contains("devsoasuite1")){
                tv.setText("DEV");
            }else {
                tv.setText(choiceData.getServiceBaseURL());
            }

            // Same first-match rule for the web view URL, with the PRD marker tested before the QA
            // and DEV markers.
            tv = (TextView) getView().findViewById(R.id.current_webview);
            if(choiceData.getPromoURL().contains("www")){
                tv.setText("PRD");
            } else if(choiceData.getPromoURL().contains("chcomqa")){
                tv.setText("QA");
            }else if(choiceData.getPromoURL().contains("chcomdev5")){
                tv.setText("DEV");
            }else {
                tv.setText(choiceData.getPromoURL());
            }

            // Same first-match rule for the mobile URL.
            tv = (TextView) getView().findViewById(R.id.current_mobile);
            if(choiceData.getAmenitiesBaseURL().contains("m.lodging.example")){
                tv.setText("PRD");
            } else if(choiceData.getAmenitiesBaseURL().contains("qamobile1")){
                tv.setText("QA");
            }else if(choiceData.getAmenitiesBaseURL().contains("devmobile1")){
                tv.setText("DEV");
            }else {
                tv.setText(choiceData.getAmenitiesBaseURL());
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the labels each time the fragment resumes, so values changed while it was
        // paused are shown.
        setCurrentValues();
    }
}
