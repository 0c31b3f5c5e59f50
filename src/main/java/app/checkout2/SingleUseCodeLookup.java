/*
 * Validates a Base64 benefit code, looks it up through the services provider, and either stores
 * the response as the app's benefit code or shows an error dialog. run is the entry point. A
 * malformed code, or any exception during the lookup, shows the generic error. A successful
 * response is annotated by saveResponse and then stored in ChoiceData. Any other response goes to
 * handleErrorResponse. Every error path logs an 'ErrorPop' analytics event with the dialog message
 * before starting the dialog.
 */
package app.checkout2;

import static com.drabenix.androidcommon.util.StringUtils.isEmpty2;

import android.util.Base64;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.common.ui.ErrorDialogActivity;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponseKt;
import com.drabenix.androiddata.service.webapi.model.response.BenefitCodeResponse;

import app.analytics2.Analytics;
import app.resid.StringResources;
import app.service.ChoiceServicesProvider;

public class SingleUseCodeLookup implements Runnable {

    /**
     * Holds the raw Base64 text as given; it is checked, sent unchanged to the service, and
     * stamped onto the stored response.
     */
    private String singleUseCode;

    public SingleUseCodeLookup(String singleUseCode) {
        this.singleUseCode = singleUseCode;
    }

    /**
     * Each known error code gets its own analytics event and dialog. A response that matches none
     * of them shows the generic error.
     */
    private void handleErrorResponse(BenefitCodeResponse response) {
        // The codes are checked in this order, so a response carrying several shows only the first
        // match. The expired code is looked for among input errors; the consumed code among output
        // info or output errors.
        if (BaseServiceResponseKt.hasInputError(response, "INVALID_BENEFIT_CODE_EXPIRED")) {
            Analytics.trackError("ErrorPop", ChoiceData.getInstance2().getString(StringResources.benefitCodeExpiredMessage));
            ChoiceData.getInstance2().startActivity(new ErrorDialogActivity.Builder(ChoiceData.getInstance2())
                    .setTitle(StringResources.benefitCodeExpiredTitle)
                    .setMessage(StringResources.benefitCodeExpiredMessage)
                    .setPositiveText(StringResources.errorDialogPositive)
                    .buildIntent());
        } else if (BaseServiceResponseKt.hasOutputInfo(response, "INVALID_BENEFIT_CODE_CONSUMED") ||
                BaseServiceResponseKt.hasOutputError(response, "INVALID_BENEFIT_CODE_CONSUMED")) {
            Analytics.trackError("ErrorPop", ChoiceData.getInstance2().getString(StringResources.benefitCodeConsumedMessage));
            ChoiceData.getInstance2().startActivity(new ErrorDialogActivity.Builder(ChoiceData.getInstance2())
                    .setTitle(StringResources.benefitCodeConsumedTitle)
                    .setMessage(StringResources.benefitCodeConsumedMessage)
                    .setPositiveText(StringResources.errorDialogPositive).buildIntent());
        } else if (BaseServiceResponseKt.hasOutputError(response, "UNEXPECTED_FAILURE_BENEFIT_CODE")) {
            Analytics.trackError("ErrorPop", ChoiceData.getInstance2().getString(StringResources.benefitCodeErrorMessage));
            ChoiceData.getInstance2().startActivity(new ErrorDialogActivity.Builder(ChoiceData.getInstance2())
                    .setTitle(StringResources.benefitCodeErrorTitle)
                    .setMessage(StringResources.benefitCodeErrorMessage)
                    .setPositiveText(StringResources.errorDialogPositive)
                    .buildIntent());
        } else {
            showGenericError();
        }
    }

    // Shows the generic error popup
    private void showGenericError() {
        Analytics.trackError("ErrorPop", ChoiceData.getInstance2().getString(StringResources.benefitCodeErrorMessage));
        ChoiceData.getInstance2().startActivity(new ErrorDialogActivity.Builder(ChoiceData.getInstance2())
                .setTitle(StringResources.benefitCodeErrorTitle)
                .setMessage(StringResources.benefitCodeErrorMessage)
                .setPositiveText(StringResources.errorDialogPositive)
                .buildIntent());
    }

    /**
     * An OK status is not enough. Consumed-code info on an OK response makes it a failure, which
     * handleErrorResponse then shows as the consumed dialog.
     */
    private boolean isSuccessful(BenefitCodeResponse response) {
        return
                response.getStatus() == ResponseStatus.OK &&
                        !BaseServiceResponseKt.hasOutputInfo(response, "INVALID_BENEFIT_CODE_CONSUMED");
    }

    private boolean isValidSingleUseCode() {
        if (isEmpty2(singleUseCode)) {
            return false;
        }

        try {
            String decodeString = new String(Base64.decode(singleUseCode, Base64.DEFAULT), "UTF-8");
            // After decoding, the whole text must be digits|digits|uppercase letters or digits|,
            // optionally followed by exactly eight digits and |. For example, '12|34|AB9|' and
            // '12|34|AB9|12345678|' pass, while '12|34|ab|' does not.
            return decodeString.matches("^\\d+\\|\\d+\\|[\\dA-Z]+\\|($|\\d{8}\\|$)");
        } catch (Exception e) {
            // Bad Base64 or a decoding failure ends here and counts as invalid.
            Logger2.error("Couldn't decode single use code.", e);
            return false;
        }
    }

    /**
     * Each rate plan gets the response's client id and, when unnamed, a name made of its code plus
     * ' Rate'. All edits happen before the response is published to ChoiceData.
     */
    private void saveResponse(BenefitCodeResponse response) {
        response.setSingleUseCode(singleUseCode);
        if (CollectionUtils.isNotEmpty(response.getRatePlans())) {
            for (RatePlan rp : response.getRatePlans()) {
                rp.setClientId(response.getClientId());
                if (isEmpty2(rp.getName())) {
                    rp.setName(rp.getRatePlanCode() + " Rate");
                }
            }
        }

        ChoiceData.getInstance2().setBenefitCode(response);
    }

    @Override
    public void run() {

        if (!isValidSingleUseCode()) {
            showGenericError();
            return;
        }

        try {
            BenefitCodeResponse response = ChoiceServicesProvider.getInstance().getBenefitCode(
                    singleUseCode);

            if (isSuccessful(response)) {
                saveResponse(response);
            } else {
                handleErrorResponse(response);
            }
        } catch (Exception e) {
            Logger2.error("Failed to lookup single use code.", e);
            showGenericError();
        }
    }
}
