/*
 * Sends a card to the PaymentCardTokenService and returns the service's token response, or null
 * when the card should not be sent at all. tokenize first screens the number with
 * isUnsupportedCard and its three checks. It then calls the service, passing each response through
 * checkFaults, and retries when the service is unavailable or the response cannot be parsed.
 * checkFaults turns a card-number fault into a ProcessingException, and turns an ERROR status with
 * no faults into an ApiUnavailableException. The only state is the injected service, which is kept
 * for the tokenizer's lifetime.
 */
package app.payment.params;

import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.ApiUnavailableException;
import com.drabenix.androiddata.service.exception.ParseException;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus;
import com.drabenix.androiddata.service.webapi.model.response.PaymentCardTokenizationServiceResponse;

import java.util.HashMap;
import java.util.Map;

import app.booking.api.PaymentCardTokenService;

public class CardTokenizer {
    private final PaymentCardTokenService service;

    public CardTokenizer(PaymentCardTokenService service) {
        this.service = service;
    }

    /**
     * A leading '*' marks a number that is already masked, such as "****1234", so there are no
     * real digits to tokenize. The emptiness check runs first so that charAt(0) is only read on a
     * non-empty value.
     */
    private static boolean isMaskedNumber(CharSequence number) {
        return !StringUtils.isEmpty2(number) && number.charAt(0) == '*';
    }

    /**
     * Any number whose first character is '7' or '9' is skipped, e.g. "7001..." returns true while
     * "4111..." returns false.
     */
    private static boolean isRestrictedPrefix(String number) {
        return !StringUtils.isEmpty2(number) && (number.charAt(0) == '7' || number.charAt(0) == '9');
    }

    /**
     * This applies only when the card type is exactly "IC". For an IC card, a 12-character number
     * counts as invalid and a 13-character number does not.
     */
    private static boolean isIcCardInvalid(String cardType, String number) {
        return StringUtils.equals(cardType, "IC") && !StringUtils.isEmpty2(number) && number.length() < 13;
    }

    /**
     * Only a fault with the exact message "invalid parameter" on the "creditCardNumber" path
     * throws. When the fault list is non-empty but nothing matches, the response is returned
     * unchanged and its status is never checked. The status is examined only when there are no
     * faults.
     */
    private static PaymentCardTokenizationServiceResponse checkFaults(PaymentCardTokenizationServiceResponse response) {
        if (CollectionUtils.isNotEmpty(response.getFaults())) {
            for (PaymentCardTokenizationServiceResponse.Fault fault : response.getFaults()) {
                if ("invalid parameter".equals(fault.getMessage()) && "creditCardNumber".equals(fault.getPropertyPath())) {
                    Map<String, String> errors = new HashMap<String, String>();
                    errors.put("creditCardNumber", "An invalid credit card number was specified");
                    throw new ProcessingException(errors, null);
                }
            }
        } else if (response.getStatus() == ResponseStatus.ERROR) {
            throw new ApiUnavailableException();
        }

        return response;
    }

    private static boolean isUnsupportedCard(String cardType, String number) {
        return (isMaskedNumber(number) || isRestrictedPrefix(number) || isIcCardInvalid(cardType, number));
    }

    /**
     * A null result means the service was never called. The caller treats null as "no fresh
     * token".
     */
    public PaymentCardTokenizationServiceResponse tokenize(String cardType, String number, Integer month, Integer year) {
        if (isUnsupportedCard(cardType, number)) {
            return null;
        }

        // Up to three attempts; the last failure is rethrown.
        for (int i = 0; i < 3; i++) {
            try {
                // The expiry is formatted as zero-padded month/year, e.g. month 3 and year 27
                // become "03/27". A four-digit year stays whole, so 2027 gives "03/2027".
                return checkFaults(service.tokenizePaymentCard(number, String.format("%02d/%02d", month, year)));
            } catch (ApiUnavailableException | ParseException e) {
                // The first two failures (i = 0 and 1) are logged and retried, and the third is
                // rethrown. ProcessingException is not caught here, so an invalid card number
                // fails at once without a retry.
                if (i + 1 < 3) {
                    Logger2.error("Failed to tokenize card, retrying.", e);
                    continue;
                }

                throw e;
            }
        }

        return null;
    }
}
