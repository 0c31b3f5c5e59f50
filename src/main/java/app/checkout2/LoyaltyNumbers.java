/*
 * Identifies loyalty programs from loyalty numbers and picks a guest's account. The keys of
 * programPatterns are the known program ids that isKnownProgram checks. Its regexes let
 * getProgramCode classify numbers that have no explicit prefix.
 */
package app.checkout2;

import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import java.util.HashMap;
import java.util.Map;

public class LoyaltyNumbers {

    /**
     * The patterns are case-insensitive. GP needs three leading letters and the others need two
     * leading digits, so no number matches two entries and the unordered HashMap iteration can't
     * change the result.
     */
    private static final Map<String, String> programPatterns = new HashMap<String, String>() {{

        put("GP", "(?i:^[A-Z]{3}[A-Z0-9-]+$)");
        put("CN", "(?i:^81[A-Z0-9-]+$)");
        put("CE", "(?i:^82[A-Z0-9-]+$)");
        put("MC", "(?i:^83[A-Z0-9-]+$)");
        put("AU", "(?i:^84[A-Z0-9-]+$)");
    }};

    /* Strips three character program prefixes off of loyalty numbers */
    public static String stripProgramPrefix(String loyaltyNumber) {

        if (loyaltyNumber != null && loyaltyNumber.matches("(?i:^(GP|CN|CE|MC|AU)[-][A-Z0-9-]*$)")) {

            // Returns the text between the first and second hyphen: "gp-ABC123" gives "ABC123",
            // while "CN-81-12" gives only "81".
            return loyaltyNumber.split("-")[1];
        }

        return loyaltyNumber;
    }

    /**
     * Takes the first account in a known program, then lets any later known-program account whose
     * number equals the profile's active number replace it. Returns null for a null response, a
     * null profile, or when no account is in a known program.
     */
    public static LoyaltyAccount findLoyaltyAccount(GuestProfileServiceResponse guestProfileServiceResponse) {

        LoyaltyAccount activeProgram = null;

        if (guestProfileServiceResponse != null
                && guestProfileServiceResponse.getGuestProfile() != null) {

            String activeLoyaltyNumber =
                    guestProfileServiceResponse.getGuestProfile().getLoyaltyAccountNumber();

            for (LoyaltyAccount lAccount : guestProfileServiceResponse.getLoyaltyAccounts()) {

                String accountnumber = lAccount.getLoyaltyAccountNumber();

                if (LoyaltyNumbers.isKnownProgram(lAccount.getLoyaltyProgramId())
                        && (activeProgram == null || accountnumber.equals(activeLoyaltyNumber))) {

                    activeProgram = lAccount;
                }
            }
        }

        return activeProgram;
    }

    /* Gets program codes from loyalty numbers */
    public static String getProgramCode(String loyaltyNumber) {

        if (loyaltyNumber != null) {

            if (loyaltyNumber.matches("(?i:^(GP|CN|CE|MC|AU)[-][A-Z0-9-]*$)")) {

                // The prefix keeps its original case, so "cn-123" yields "cn".
                return loyaltyNumber.split("-")[0];
            }

            for (Map.Entry<String, String> entry : programPatterns.entrySet()) {

                // For example, "8312345" has no prefix and matches the MC pattern.
                if (loyaltyNumber.matches(entry.getValue())) return entry.getKey();
            }
        }

        return null;
    }

    public static boolean isKnownProgram(String programId) {

        return programPatterns.containsKey(programId);
    }
}
