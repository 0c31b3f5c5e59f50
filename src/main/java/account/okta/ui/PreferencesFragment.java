/*
 * Shows one onboarding preferences step, either SMS or privacy, as a vertical list of header, text
 * and switch rows built from the PrivacyPreferences policy that EnrollmentViewModel publishes as
 * form state. onViewCreated gets the view model from the activity and observes its form state.
 * Each emission passes through showPreferences to renderPreferences, which clears the container,
 * filters groups for the current step and calls addSection for each kept group. Switch rows write
 * each toggle back to the view model, along with any ids listed in the option's includes. On the
 * privacy step a footer also shows the policy disclaimer with tappable links.
 */
package account.okta.ui;

import android.app.Application;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import app.hotelinfo.ui.BaseFragment;

import chi.mobile.environment.Environment;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.ViewUtils;

import configs.PrivacyGroup;
import configs.PrivacyOption;
import configs.PrivacyPreferences;

import app.di19.KoinLocator;

import enrollment.EnrollmentViewModel;

import app.environment.EnvironmentPreferences;
import app.environment.EnvironmentPreferencesKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.onboarding.OnboardingStep;
import app.onboarding.OnboardingStepConfig;

import app.repository.ReferenceDataRepository;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.service.HotelService;

import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;

public class PreferencesFragment extends BaseFragment {

    /**
     * Set in onViewCreated and null before then, so the row builders, which all read its current
     * step, can only run after the view exists.
     */
    private EnrollmentViewModel viewModel;
    /**
     * renderPreferences clears and refills this parent on each emission. Rows are inflated against
     * it with attachToRoot false, so their layout params resolve but addView still has to attach
     * them.
     */
    private ViewGroup container;
    /**
     * Becomes visible only through showPrivacyFooter, and nothing in this class hides it again.
     */
    private ViewGroup footerContainer;
    private TextView footerText;

    /**
     * Builds EnrollmentViewModel from dependencies looked up through KoinLocator.
     * ViewModelProvider calls it only when the activity holds no instance yet.
     */
    private ViewModelProvider.Factory viewModelFactory =
            ViewModelFactories.createSimpleFactory(
                    () ->
                            new EnrollmentViewModel(
                                    KoinLocator.get(Application.class),
                                    KoinLocator.get(HotelService.class),
                                    KoinLocator.get(ReferenceDataRepository.class),
                                    KoinLocator.get(GuestProfileManager.class)));

    /**
     * Inflates a description row. The plain text is set first. On the SMS step it is replaced by
     * an HTML-parsed copy whose URLs pass through TextFormatter.prefixUrls with the current
     * environment, and whose links are made tappable.
     */
    private View createTextRow(String text) {
        View view =
                LayoutInflater.from(getActivity())
                        .inflate(LayoutIds.enrollment_text_row, container, false);
        TextView textView = ViewUtils.findView(view, ViewIds.preference_text);
        textView.setText(text);

        // On any other step the description stays the raw string, with no HTML parsing and no link
        // handling.
        if (viewModel.getCurrentAction() == OnboardingStep.SMS_PREFERENCES) {
            Environment environment =
                    EnvironmentPreferencesKt.getCurrentEnvironmentSync(KoinLocator.get(EnvironmentPreferences.class));

            SpannableString spannableString =
                    new SpannableString(TextFormatter.fromHtml(text));
            TextFormatter.prefixUrls(spannableString, environment);
            textView.setLinksClickable(true);
            // LinkMovementMethod is what sends taps to the URL spans. Without it,
            // setLinksClickable alone leaves the links inert.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            textView.setText(spannableString);
        }
        return view;
    }

    /**
     * Builds one switch bound to a PrivacyOption and tags the view with the option. The initial
     * checked state is read from preferences by option id and is false when the id is absent.
     */
    private View createSwitchRow(PrivacyOption option, Map<String, Boolean> preferences) {
        SwitchCompat switchWidget =
                (SwitchCompat)
                        LayoutInflater.from(getActivity())
                                .inflate(LayoutIds.enrollment_switch_row, container, false);
        switchWidget.setTag(option);

        if (option.getDescription() != null) {
            SpannableString disclaimer =
                    new SpannableString(TextFormatter.fromHtml(option.getDescription()));
            linkifyToggle(switchWidget, disclaimer);
            switchWidget.setText(disclaimer);
        }
        // The checked state is set before the listener is attached, so restoring the initial value
        // does not write back to the view model.
        switchWidget.setChecked(preferences.getOrDefault(option.getId(), false));
        // A toggle writes the option's own id and then each included id with the same value. For
        // example, switching on an option that includes [a, b] sets three entries to true. The
        // other switches on screen are not updated.
        switchWidget.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    viewModel.setPrivacyOption(option.getId(), isChecked);
                    if (CollectionUtils.isNotEmpty(option.getIncludes())) {
                        option.getIncludes()
                                .forEach(linkedOption -> viewModel.setPrivacyOption(linkedOption, isChecked));
                    }
                });

        // On the privacy step, options whose id is not in the country's privacy preference keys
        // are still built and added but marked GONE, so they take up no space and can't be tapped.
        if (viewModel.getCurrentAction() == OnboardingStep.PRIVACY_PREFERENCES
                && !viewModel.getCountry().getPrivacyPreferenceKeys().contains(option.getId())) {
            switchWidget.setVisibility(View.GONE);
        }

        return switchWidget;
    }

    private View createHeaderRow(String text) {

        TextView textView = (TextView)
                LayoutInflater.from(getActivity())
                        .inflate(LayoutIds.enrollment_header_row, container, false);
        textView.setText(text);
        return textView;
    }

    /**
     * Form-state observer. A config with no policy leaves the rows already shown unchanged.
     */
    private void showPreferences(OnboardingStepConfig stepConfig) {
        if (stepConfig.getPolicy() != null) {
            renderPreferences(stepConfig.getPolicy(), stepConfig.getFlags());
        }
    }

    /**
     * Parses the disclaimer as HTML, prefixes its URLs for the current environment the same way
     * text rows do, then shows the footer.
     */
    private void showPrivacyFooter(PrivacyPreferences policy) {
        Environment environment =
                EnvironmentPreferencesKt.getCurrentEnvironmentSync(KoinLocator.get(EnvironmentPreferences.class));

        SpannableString disclaimer = new SpannableString(TextFormatter.fromHtml(policy.getDisclaimer()));
        TextFormatter.prefixUrls(disclaimer, environment);
        footerText.setLinksClickable(true);
        footerText.setMovementMethod(LinkMovementMethod.getInstance());
        footerText.setText(disclaimer);
        footerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Adds rows in a fixed order: the header if there is a title, the text row if there is a
     * description, then one switch per option. Null parts are skipped.
     */
    private void addSection(PrivacyGroup group, Map<String, Boolean> preferences) {
        if (group.getTitle() != null) {
            View row = createHeaderRow(group.getTitle());
            container.addView(row);
        }

        if (group.getDescription() != null) {
            View row = createTextRow(group.getDescription());
            container.addView(row);
        }

        if (group.getOptions() != null) {
            for (PrivacyOption option : group.getOptions()) {
                View row = createSwitchRow(option, preferences);
                container.addView(row);
            }
        }
    }

    /**
     * Clearing first means each new form-state emission replaces the rows instead of adding
     * duplicates.
     */
    private void renderPreferences(PrivacyPreferences policy, Map<String, Boolean> preferences) {
        container.removeAllViews();

        // The SMS step keeps only "sms" groups. Every other step, the privacy step included, keeps
        // the rest.
        List<PrivacyGroup> filteredGroups =
                viewModel.getCurrentAction() == OnboardingStep.SMS_PREFERENCES
                        ? CollectionUtils.filterInto(
                                policy.getGroups(), group -> "sms".equals(group.getId()), new ArrayList<>())
                        : CollectionUtils.filterInto(
                                policy.getGroups(), group -> !"sms".equals(group.getId()), new ArrayList<>());

        for (PrivacyGroup group : filteredGroups) {
            addSection(group, preferences);
        }

        // Only the privacy step gets the footer. The SMS step leaves it at its layout default.
        if (viewModel.getCurrentAction() == OnboardingStep.PRIVACY_PREFERENCES) {
            showPrivacyFooter(policy);
        }
    }

    /**
     * Walks every URLSpan over the whole label and swaps it for a subclass with the same URL,
     * range and flags. Because setChecked fires the checked-change listener, tapping a link also
     * updates the view model just as a direct toggle does.
     */
    private void linkifyToggle(SwitchCompat switchWidget, SpannableString disclaimer) {
        // Clicking a link in the label toggles the switch instead of opening the URL.

        int length = disclaimer.length();
        URLSpan[] spans = disclaimer.getSpans(0, length, URLSpan.class);

        // A label with no links keeps the switch's default movement method, so taps on the text
        // behave as a normal switch.
        if (spans.length > 0) {
            for (URLSpan span : spans) {
                int start = disclaimer.getSpanStart(span);
                int end = disclaimer.getSpanEnd(span);
                int flags = disclaimer.getSpanFlags(span);
                disclaimer.removeSpan(span);
                disclaimer.setSpan(
                        new URLSpan(span.getURL()) {
                            @Override
                            public void onClick(View widget) {
                                switchWidget.setChecked(!switchWidget.isChecked());
                            }
                        },
                        start,
                        end,
                        flags);
            }

            // Without this movement method the replacement spans would never get onClick.
            switchWidget.setLinksClickable(true);
            switchWidget.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(LayoutIds.enrollment_preferences, container, false);
        this.container = ViewUtils.findView(rootView, ViewIds.preferences_container);
        this.footerContainer = ViewUtils.findView(rootView, ViewIds.footer_container);
        // The footer text is looked up by the same id as the text-row label, but only inside this
        // root layout.
        this.footerText = ViewUtils.findView(rootView, ViewIds.preference_text);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoping to the activity lets every fragment of that activity share one instance. The
        // factory runs only on first creation.
        viewModel =
                new ViewModelProvider(getActivity(), viewModelFactory).get(EnrollmentViewModel.class);
        // Tying the observer to the view lifecycle removes it when the view is destroyed, so no
        // rows are added to a detached container.
        viewModel.getFormState().observe(getViewLifecycleOwner(), this::showPreferences);

        // The announcement and screen tracking happen once per view creation and only for the two
        // known steps. Any other step gets neither.
        if (viewModel.getCurrentAction() == OnboardingStep.SMS_PREFERENCES) {
            view.announceForAccessibility(getString(StringResources.text_notifications));
            trackScreen("Okta New Text Notifications Form");
        } else if (viewModel.getCurrentAction() == OnboardingStep.PRIVACY_PREFERENCES) {
            view.announceForAccessibility(getString(StringResources.privacy));
            trackScreen("Okta New Privacy Preference Form");
        }
    }
}
