package profile;

import android.content.Context;

import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.androiddata.service.webapi.model.Address;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;

/**
 * Keeps the signed-in guest's id and home address in the member preferences, where ChoiceData
 * reads them back on the next start (loadCachedCredentials). A null profile saves nothing; a
 * profile without an address keeps the address saved before.
 */
public final class ProfileCache {

    private ProfileCache() {
    }

    public static void save(GuestProfile profile, Context context) {
        if (profile == null) {
            return;
        }

        final MemberPreferences preferences = new MemberPreferences(context);
        preferences.setMemberId(profile.getGuestId());

        final Address address = profile.getAddress();
        if (address != null) {
            preferences.setHomeCity(address.getCity());
            preferences.setHomeSubdivision(address.getSubdivision());
            preferences.setHomeCountry(address.getCountry());
        }
    }
}
