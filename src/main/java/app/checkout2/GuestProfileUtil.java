/*
 * Reads a GuestProfile at checkout to decide three things: whether it is complete enough to book
 * with a stored card, which first name to show, and which elite level applies to a loyalty
 * account. isEligible chains the private checks in a fixed order. isBookable is the same check
 * with no rate code.
 */
package app.checkout2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.request.GuestProfileCriteria;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalTime;

public class GuestProfileUtil {

  private static final LocalTime MORNING_TIME = new LocalTime(3, 0, 0);
  private static final LocalTime NOON_TIME = new LocalTime(12, 0, 1);
  private static final LocalTime EVENING_TIME = new LocalTime(17, 0, 1);

  public static GuestProfileCriteria buildCriteria(GuestProfile profile) {
    final GuestProfileCriteria criteria = new GuestProfileCriteria();
    criteria.setGuestProfile(profile);

    return criteria;
  }

  /**
   * Matches account numbers case-insensitively. There is no break, so the last matching account
   * wins. A null or blank stay code returns null without reading the list.
   */
  public static String findEliteLevel(String stayCode, List<LoyaltyAccount> lacs) {
    String eliteLevel = null;

    if (!StringUtils.isNullOrBlank(stayCode)) {
      for (LoyaltyAccount lac : lacs) {
        if (lac.getLoyaltyAccountNumber().equalsIgnoreCase(stayCode)) {
          eliteLevel = lac.getEliteLevel();
        }
      }
    }

    return eliteLevel;
  }

  /**
   * Falls back to the account name only when the profile is null; a profile with no first name
   * does not fall back.
   */
  public static CharSequence firstName(@Nullable GuestProfile profile, @Nullable String accountName) {
    if (profile != null) {
      return StringUtils.capitalizeWords(profile.getFirstName());
    } else {
      return firstWordOf(accountName);
    }
  }

  /**
   * Returns the text before the first space, e.g. 'alpha beta' gives 'alpha'. A single word, empty
   * input or null input gives null.
   */
  private static CharSequence firstWordOf(String word) {
    if (!StringUtils.isEmpty2(word) && word.indexOf(' ') > -1) {
      return word.substring(0, word.indexOf(' '));
    }

    return null;
  }

  /**
   * A response without a guest profile still reaches firstWordOf, through firstName.
   */
  public static CharSequence firstNameFromResponse(@Nullable GuestProfileServiceResponse serviceResponse, @Nullable String accountName) {
    if (serviceResponse != null) {
      return GuestProfileUtil.firstName(serviceResponse.getGuestProfile(), accountName);
    } else {
      return GuestProfileUtil.firstWordOf(accountName);
    }
  }

  private static boolean lacksName(GuestProfile pro) {
    return StringUtils.isEmpty2(pro.getFirstName()) || StringUtils.isEmpty2(pro.getLastName());
  }

  /**
   * Contact needs an email plus at least one of the effective or mobile phone.
   */
  private static boolean lacksContact(GuestProfile pro) {
    return StringUtils.isEmpty2(pro.getEmail()) || (StringUtils.isEmpty2(pro.getEffectivePhone()) && StringUtils.isEmpty2(pro.getMobilePhone()));
  }

  /**
   * Short-circuits, so the address check runs only when name and contact are both present.
   */
  private static boolean isProfileInvalid(Context context, GuestProfile pro, Map<String, String> errorMap) {
    return lacksName(pro) || lacksContact(pro) || !GuestValidator.isAddressValid(context, pro.getAddress(), errorMap);
  }

  public static boolean hasCreditCard(@Nullable GuestProfile pro) {
    return pro != null && !StringUtils.isEmpty2(pro.getCreditCardType()) && !StringUtils.isEmpty2(pro.getCreditCardNumber());
  }

  public static boolean isBookable(Context context, GuestProfile pro) {
    return isEligible(context, pro, null);
  }

  /**
   * Order matters. SRD and PPC rate codes are rejected before the profile is read. Only an S3A
   * code adds the AAA number requirement, and only after profile and payment pass.
   */
  public static boolean isEligible(Context context, GuestProfile pro, String rateCode) {
    Map<String, String> errorMap = new HashMap<String, String>();

    if (RatePlanCodes.isSrd(rateCode) || RatePlanCodes.isPpc(rateCode)) {
      return false;
    } else if (isProfileInvalid(context, pro, errorMap)) {
      return false;
    } else if (hasInvalidPayment(pro)) {
      return false;
    } else if (RatePlanCodes.isS3a(rateCode)) {
      return !StringUtils.isEmpty2(pro.getAaaNumber());
    } else {
      return true;
    }
  }

  /**
   * Invalid when the card number, name or type is empty, or when CardFormatter reports the expiry
   * month and year as expired.
   */
  public static boolean hasInvalidPayment(GuestProfile pro) {
    return StringUtils.isEmpty2(pro.getCreditCardNumber()) || StringUtils.isEmpty2(pro.getCreditCardName())
        || StringUtils.isEmpty2(pro.getCreditCardType()) || CardFormatter.isExpired(pro.getExpirationMonth(), pro.getExpirationYear());
  }

}
