/*
 * Shows a feedback form (topic, comments, email, loyalty account number) backed by
 * FeedbackViewModel. Listeners push each edit into the view model. The view model's state LiveData
 * drives the screen back: loading shows progress, a submitted state swaps the form for a
 * confirmation view, errors show a dialog or per-field messages, and any other state refills the
 * form. Page views are tracked on first creation and once on submission. A flag saved across
 * recreation keeps the submitted view from being tracked twice.
 */
package com.drabenix.android.feature.feedback.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.androidcommon.util.StringUtil;
import com.drabenix.androidcommon.util.ViewUtil;

import form.ErrorInfo;
import form.FormErrors;
import form.FormField;
import form.FormFields;

import common.AppSession;
import common.FeedbackRules;
import common.ViewModelHelper;

import config.ConfigRepository;

import di.Injector;

import res.Ids;
import res.Layouts;
import res.StringArrays;
import res.Strings;

import java.util.HashMap;
import java.util.Map;

import base.BaseActivity;

import text.TextWatcherAdapter;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics.ClickTracker;

import state.FeedbackState;

import viewmodel.FeedbackViewModel;

public class FeedbackActivity extends BaseActivity {
    private Spinner topicSpinner;
    private EditText commentsField;
    private EditText emailField;
    private EditText loyaltyField;
    private ArrayAdapter<String> topicAdapter;
    private FeedbackViewModel viewModel;
    /**
     * Set once the submitted page view is sent; LiveData redelivers the latest state after
     * recreation, so without this flag the same submission would be tracked again.
     */
    private boolean submittedTracked;

    /**
     * Built in a field initializer, before onCreate runs; the Injector lookups happen only when
     * the provider actually needs to create the view model.
     */
    private final ViewModelProvider.Factory viewModelFactory = ViewModelHelper.forActivity(
        this,
        handle -> new FeedbackViewModel(
            handle,
            Injector.get(ChoiceData.class),
            Injector.get(AppSession.class),
            Injector.get(ConfigRepository.class)
        )
    );

    /**
     * Links form names to wrapped widgets; it is handed to FormErrors.apply with the state's field
     * errors.
     */
    private final Map<String, FormField> fieldValues = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activity_feedback);
        initViews();

        // A fresh start tracks the initial page view; a recreation restores the submitted flag
        // instead of tracking again.
        if (savedInstanceState == null) {
            trackGuestComments(false);
        } else {
            submittedTracked = savedInstanceState.getBoolean("submittedTracked");
        }

        ActionBar ab = actionBar;

        if (ab != null) {
            ab.w(Strings.feedback_title);
        }

        topicSpinner = (Spinner) ViewUtil.findView(this, Ids.topic_spinner);
        commentsField = (EditText) ViewUtil.findView(this, Ids.comments);
        emailField = (EditText) ViewUtil.findView(this, Ids.email);
        loyaltyField = (EditText) ViewUtil.findView(this, Ids.loyalty_account_number);

        fieldValues.put("topic", FormFields.wrap(topicSpinner));
        fieldValues.put("comments", FormFields.wrap(commentsField));
        fieldValues.put("email", FormFields.wrap(emailField));
        fieldValues.put("loyaltyAccountNumber", FormFields.wrap(loyaltyField));

        // Position 0 of this topic list is treated as "no topic" by the selection listener below.
        topicAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                android.R.id.text1, getResources().getStringArray(StringArrays.feedback_topics));
        topicAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        topicSpinner.setAdapter(topicAdapter);

        // The provider returns the same view model across configuration changes; null states are
        // ignored.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FeedbackViewModel.class);
        viewModel.getState().observe(this, state -> {
            if (state != null) handleState(state);
        });

        // Listeners are attached only after viewModel is assigned, because every listener writes
        // into it.
        setupListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("submittedTracked", submittedTracked);
    }

    /**
     * Loading takes precedence over everything, then submission, then errors. A dirty state with
     * no errors reaches showErrors, which then does nothing, so the form is not refilled in that
     * case.
     */
    private void handleState(FeedbackState state) {
        if (state.isLoading()) {
            showProgress();
            return;
        }

        hideProgress();

        if (state.isSubmitted()) {
            ViewUtil.findView(this, Ids.feedback_form).setVisibility(View.GONE);
            ViewUtil.findView(this, Ids.feedback_submitted).setVisibility(View.VISIBLE);
            if (!submittedTracked) {
                submittedTracked = true;
                trackGuestComments(true);
            }
            return;
        }

        if (state.isDirty() || (state.getFieldErrors() != null && !state.getFieldErrors().isEmpty())) {
            showErrors(state);
        } else {
            restoreForm(state);
        }
    }

    private void showErrors(FeedbackState state) {
        Map<String, String> fieldErrors = state.getFieldErrors();
        Map<String, ErrorInfo> globalErrors = state.getErrorInfoMap();

        // When any global error is present, field errors are skipped in this pass. Only the
        // "errorInformation" entry produces a dialog and a tracked error event.
        if (globalErrors != null && !globalErrors.isEmpty()) {
            if (globalErrors.containsKey("errorInformation")) {
                ErrorInfo info = globalErrors.get("errorInformation");
                showDialog(info.getTitle(this), info.getMessage(this));
                trackError(info.getMessage(this).toString());
            }
        } else if (fieldErrors != null && !fieldErrors.isEmpty()) {
            FormErrors.apply(fieldErrors, fieldValues);
        }
    }

    private void restoreForm(FeedbackState state) {
        String topic = state.getTopic();
        String comments = state.getComments();
        String loyaltyNumber = state.getLoyaltyNumber();
        String email = state.getEmail();

        // The loop does not break, so the last matching entry wins; with no match the current
        // selection is kept.
        for (int i = 0; i < topicAdapter.getCount(); i++) {
            if (StringUtil.isSameText(topicAdapter.getItem(i), topic)) {
                topicSpinner.setSelection(i);
            }
        }

        // Blank values leave a field as it is rather than clearing it.
        if (!StringUtil.isBlank(comments)) {
            commentsField.setText(comments);
        }

        if (!StringUtil.isBlank(loyaltyNumber)) {
            loyaltyField.setText(loyaltyNumber);
        }

        if (!StringUtil.isBlank(email)) {
            emailField.setText(email);
        }
    }

    private void setupListeners() {
        topicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to null, so picking the first entry clears the topic in the view
                // model.
                String selectedTopic = position > 0 ? topicSpinner.getSelectedItem().toString() : null;
                viewModel.setTopic(selectedTopic);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                viewModel.setTopic(null);
            }
        });

        commentsField.addTextChangedListener(new TextWatcherAdapter(viewModel::setComments));

        emailField.addTextChangedListener(new TextWatcherAdapter(viewModel::setEmail));

        loyaltyField.addTextChangedListener(new TextWatcherAdapter(viewModel::setLoyaltyNumber));

        commentsField.setOnTouchListener((v, event) -> {
            // Allow scrolling inside the EditText
            int action = event.getAction();
            // The parent stops intercepting for the rest of this gesture, so the field's own
            // scrolling gets the moves.
            commentsField.getParent().requestDisallowInterceptTouchEvent(true);

            // Interception is handed back when the gesture ends or is cancelled; without this, the
            // parent would stay unable to scroll.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                commentsField.getParent().requestDisallowInterceptTouchEvent(false);

            }

            // Returning false leaves normal EditText touch handling (focus, cursor) in place.
            return false;
        });

        ViewUtil.findView(this, Ids.send_button).setOnClickListener(v -> {
            ClickTracker.trackClick("SendFeedbackBTN");
            // The second argument is true when the user is not logged in.
            viewModel.submit(FeedbackRules.buildRequest(ChoiceData.getInstance()), !FeedbackRules.isLoggedIn(ChoiceData.getInstance()));
        });
    }

    /**
     * false tracks the form page; true tracks the submitted page.
     */
    private void trackGuestComments(boolean success) {
        if (!success) {
            trackPage("Guest Comments");
        } else {
            trackPage("Guest Comments - Submitted");
        }
    }

    /**
     * Reports the dialog's message text as the event value under the form's screen name.
     */
    private void trackError(String error) {
        AnalyticsEvent event = new AnalyticsEvent();

        event.setValue(error);
        event.setScreenName("Guest Comments");
        AnalyticsTracker.trackEvent(event);
    }
}
