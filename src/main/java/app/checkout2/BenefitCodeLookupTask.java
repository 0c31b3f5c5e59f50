/*
 * Looks up a benefit code through the services provider on whatever thread runs this task, then
 * either stores the response in the app-wide data singleton or opens an error dialog. run drives
 * the flow: isSuccessfulResponse chooses between storing the response and showBenefitCodeError.
 * Any exception from the lookup or the store goes to showLookupError instead. Each error path logs
 * an "ErrorPop" analytics event with the same message string the dialog shows, then starts
 * ErrorDialogActivity from the application singleton.
 */
package app.checkout2;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.common.ui.ErrorDialogActivity;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponseKt;
import com.drabenix.androiddata.service.webapi.model.response.BenefitCodeResponse;

import app.analytics2.Analytics;
import app.resid.StringResources;
import app.service.ChoiceServicesProvider;

public class BenefitCodeLookupTask implements Runnable {

    /**
     * The code passed unchanged to the lookup; being final, one task instance always looks up the
     * same code.
     */
    private final String benefitCode;

    public BenefitCodeLookupTask(String benefitCode) {
        this.benefitCode = benefitCode;
    }

    @Override
    public void run() {

        try {
            BenefitCodeResponse response = ChoiceServicesProvider.getInstance().getBenefitCode(this.benefitCode);
            // A null response also ends up in the catch below, because isSuccessfulResponse calls
            // getStatus on it and the NullPointerException is caught there.
            if (isSuccessfulResponse(response)) {
                ChoiceData.getInstance2().setBenefitCode(response);
            } else {

                // Only the three error codes checked in showBenefitCodeError produce a dialog; a
                // response matching none of them shows nothing and stores nothing.
                showBenefitCodeError(response);
            }
        } catch (Exception e) {
            Logger2.error("Failed to lookup employee discount.", e);
            // Lookup and storage failures share the generic failure dialog.
            showLookupError();
        }
    }

    private void showBenefitCodeError(BenefitCodeResponse response) {

        // The checks run in order (expired input error, then consumed as output info or output
        // error, then unexpected failure), and only the first match shows a dialog.
        if (BaseServiceResponseKt.hasInputError(response, "INVALID_BENEFIT_CODE_EXPIRED")) {
            Analytics.logEvent("ErrorPop", ChoiceData.getInstance2().getString(StringResources.BENEFIT_CODE_EXPIRED_MESSAGE));

            ChoiceData.getInstance2().startActivity(new ErrorDialogActivity.Builder(ChoiceData.getInstance2())
                                                            .setTitle(StringResources.BENEFIT_CODE_EXPIRED_TITLE)
                                                            .setMessage(StringResources.BENEFIT_CODE_EXPIRED_MESSAGE)
                                                            .setPositiveText(StringResources.OK_BUTTON)
                                                            .buildIntent());
        } else if (BaseServiceResponseKt.hasOutputInfo(response, "INVALID_BENEFIT_CODE_CONSUMED") ||
                BaseServiceResponseKt.hasOutputError(response, "INVALID_BENEFIT_CODE_CONSUMED")) {
            // A response with status OK can still reach this branch, because isSuccessfulResponse
            // rejects OK responses that carry the consumed output info.
            Analytics.logEvent("ErrorPop", ChoiceData.getInstance2().getString(StringResources.BENEFIT_CODE_CONSUMED_MESSAGE));

            ChoiceData.getInstance2().startActivity(new ErrorDialogActivity.Builder(ChoiceData.getInstance2())
                                                            .setTitle(StringResources.BENEFIT_CODE_CONSUMED_TITLE)
                                                            .setMessage(StringResources.BENEFIT_CODE_CONSUMED_MESSAGE)
                                                            .setPositiveText(StringResources.OK_BUTTON)
                                                            .buildIntent());
        } else if (BaseServiceResponseKt.hasOutputError(response, "UNEXPECTED_FAILURE_BENEFIT_CODE")) {
            // Uses the same strings as showLookupError, so a service-reported failure and a thrown
            // exception look identical to the user.
            Analytics.logEvent("ErrorPop", ChoiceData.getInstance2().getString(StringResources.BENEFIT_CODE_FAILED_MESSAGE));

            ChoiceData.getInstance2().startActivity(new ErrorDialogActivity.Builder(ChoiceData.getInstance2())
                                                            .setTitle(StringResources.BENEFIT_CODE_FAILED_TITLE)
                                                            .setMessage(StringResources.BENEFIT_CODE_FAILED_MESSAGE)
                                                            .setPositiveText(StringResources.OK_BUTTON)
                                                            .buildIntent());
        }
    }

    /**
     * Shown when the lookup or the store throws; no response details are available at this point.
     */
    private void showLookupError() {
        Analytics.logEvent("ErrorPop", ChoiceData.getInstance2().getString(StringResources.BENEFIT_CODE_FAILED_MESSAGE));

        ChoiceData.getInstance2().startActivity(new ErrorDialogActivity.Builder(ChoiceData.getInstance2())
                                                        .setTitle(StringResources.BENEFIT_CODE_FAILED_TITLE)
                                                        .setMessage(StringResources.BENEFIT_CODE_FAILED_MESSAGE)
                                                        .setPositiveText(StringResources.OK_BUTTON)
                                                        .buildIntent());
    }

    /**
     * OK status alone is not enough: OK plus the consumed output info counts as failure, which
     * routes that response to the consumed dialog.
     */
    private boolean isSuccessfulResponse(BenefitCodeResponse response) {
        return response.getStatus() == ResponseStatus.OK
                && !BaseServiceResponseKt.hasOutputInfo(response, "INVALID_BENEFIT_CODE_CONSUMED");
    }
}
