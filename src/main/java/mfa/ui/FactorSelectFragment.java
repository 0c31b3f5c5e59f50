/*
 * Screen that lists the user's MFA factors as radio buttons and requests a code for the selected
 * one. The activity-scoped challenge view model supplies the factor list, and the group is rebuilt
 * on each emission. It also supplies a view state that restores the checked radio, fills the
 * support text with a tap-to-dial link and toggles the error banner. Checking a radio writes its
 * tagged Factor back to the model, and the send button hides the banner before asking for a code.
 */
package mfa.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.checkout2.ErrorMessages;
import app.checkout2.MessageTemplate;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.hotelinfo.ui.BaseFragment;
import app.mfa.state.FactorMfaState;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import com.drabenix.android.feature.common.ui.view.ErrorView;
import com.drabenix.android.feature.mfa.ChallengeViewState;
import com.drabenix.android.feature.mfa.MFAChallengeViewModel;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.Factor;

import chi.common.utility.ObjectUtils;

import theme.AppColors;

public class FactorSelectFragment extends BaseFragment {

    private MFAChallengeViewModel viewModel;

    /**
     * Shows the banner whenever the state reports errors. Field errors win over global ones, and
     * the title comes from whichever map is non-empty. If hasErrors is true but both maps are
     * empty, the banner becomes visible with its previous title.
     */
    private void updateErrorView(@NonNull ErrorView errorView, ChallengeViewState state) {
        if (state.hasErrors()) {

            if (CollectionUtils.isMapNotEmpty(state.fieldErrors)) {
                CharSequence errorMessage = ErrorMessages.getErrorMessageWithDetails(requireContext(), null, state.fieldErrors);
                errorView.setTitle(errorMessage);
                trackEventWithDetails(errorMessage.toString(), "MFA - Identity Confirmation");
            } else if (CollectionUtils.isMapNotEmpty(state.globalErrors)) {
                CharSequence errorMessage = ErrorMessages.getErrorMessageWithDetails(requireContext(), null, state.globalErrors);
                errorView.setTitle(errorMessage);
                trackEventWithDetails(errorMessage.toString(), "MFA - Identity Confirmation");
            }
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.factorSelectLayout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MFA - Identity Confirmation");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewModelProvider vmProvider = new ViewModelProvider(requireActivity());

        viewModel = vmProvider.get(MFAChallengeViewModel.class);

        ErrorView errorView = view.findViewById(ViewIds.errorView);
        RadioGroup factorGroup = view.findViewById(ViewIds.factorGroup);
        // The newly checked view is found by id and its tag is cast to Factor. A failed lookup
        // skips the call, and a tag that is not a Factor sends null to the view model.
        factorGroup.setOnCheckedChangeListener((group, checkedId) -> ObjectUtils.ifPresent(group.<View>findViewById(checkedId), button ->
                viewModel.setSelectedFactor(ObjectUtils.castOrNull(button.getTag(), Factor.class))));

        Button sendCodeButton = view.findViewById(ViewIds.sendCodeButton);
        sendCodeButton.setOnClickListener(v -> {
            // Hides an earlier error at once; the next state emission decides whether the banner
            // returns.
            errorView.setVisibility(View.GONE);

            AnalyticsTracker.setButtonLink(viewModel.getSendCodeButtonKey(false));

            viewModel.requestCode();
        });

        viewModel.observeFactors(getViewLifecycleOwner(), factors -> {

            // Each emission replaces the whole list, so radios from earlier lists are gone. An
            // empty list shows only the empty-state view.
            factorGroup.removeAllViews();

            if (CollectionUtils.isEmpty(factors)) {
                factorGroup.addView(new EmptyFactorView(this, view.getContext()));
                return;
            }

            factors.forEach(factor -> {
                RadioButton button = new AppCompatRadioButton(view.getContext());
                // A generated id lets the group track checks. The Factor tag is how both the
                // change listener and the state observer map a radio back to its factor.
                button.setId(View.generateViewId());
                button.setTag(factor);

                switch (factor.getType()) {
                    case SMS:
                        // Only the last four digits reach the label, wrapped in the masked phone
                        // template.
                        String phoneNumber = getString(StringResources.maskedPhoneText, StringUtils.takeLast(factor.getPhoneNumber(), 4));
                        MessageTemplate.fromResource(getResources(), StringResources.phoneNumberLabel)
                                .putPlaceholder("PHONE_NUMBER", phoneNumber)
                                .applyToView(button);
                        break;
                    case EMAIL:
                        // The check is posted because the button is added only after this switch.
                        // While the loop runs, the group still reports -1, so every email factor
                        // posts a check; a posted check is skipped once any radio is checked.
                        if (factorGroup.getCheckedRadioButtonId() == -1) {
                            factorGroup.post(() -> {
                                if (factorGroup.getCheckedRadioButtonId() == -1) {
                                    factorGroup.check(button.getId());
                                }
                            });
                        }

                        MessageTemplate.fromResource(getResources(), StringResources.emailAddressLabel)
                                .putPlaceholder("EMAIL_ADDRESS", factor.getEmail())
                                .applyToView(button);
                        break;
                    default:
                        // Unknown types are still added as radios, but with no label text.
                        Logger2.warn("Unhandled Factor Type: " + factor.getType());
                }

                factorGroup.addView(button);
            });
        });

        final TextView supportNumberView = view.findViewById(ViewIds.supportText);

        // Only FactorMfaState is handled. The selected factor is found by tag, which matches with
        // equals on the Factor, and is then checked; if no radio carries it, the selection is
        // unchanged.
        viewModel.observeViewState(getViewLifecycleOwner(), state -> ObjectUtils.ifInstanceOf(state, FactorMfaState.class, factorState -> {
            if (factorState.factor != null) {
                ObjectUtils.ifPresent(factorGroup.<View>findViewWithTag(factorState.factor), it -> factorGroup.check(it.getId()));
            }

            final CharSequence text = MessageTemplate.fromResource(getResources(), StringResources.supportNumberText)
                    .putPlaceholder("SUPPORT_NUMBER", factorState.challengeDetails.getDisplay())
                    .format();

            // Link clicks need both clickable links and the link movement method. A tap dials the
            // dialing form of the support number, while the text shows its display form.
            supportNumberView.setLinksClickable(true);
            supportNumberView.setMovementMethod(LinkMovementMethod.getInstance());
            supportNumberView.setText(TextFormatter.applyClickableLinks(
                    supportNumberView.getContext(),
                    text,
                    (widget, clicked) -> Navigator.dialPhone(supportNumberView.getContext(), factorState.challengeDetails.getDialing()),
                    AppColors.linkColor));

            // Runs after the support text, so errors update even when no factor is selected.
            updateErrorView(errorView, state);
        }));
    }


}
