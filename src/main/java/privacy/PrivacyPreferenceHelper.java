package privacy;

import com.drabenix.androiddata.service.webapi.model.Country;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import configs.PrivacyGroup;
import configs.PrivacyOption;
import configs.PrivacyPreferences;

/**
 * Fits a privacy preference policy to the member's country for the enrollment form. The country
 * names the options it shows at enrollment (visibleEnrollPreferences; none named means all are
 * shown) and the options that start switched on (preferencesEnabledByDefault). getOptions holds
 * the option values the last call worked out, by option id.
 */
public class PrivacyPreferenceHelper {

    private final Map<String, Boolean> options = new LinkedHashMap<>();

    /**
     * The policy with only the options the country shows at enrollment (groups left without an
     * option are dropped). Those options' starting values go to getOptions.
     */
    public PrivacyPreferences filterForCountry(PrivacyPreferences preferences, Country country) {
        options.clear();
        List<PrivacyGroup> groups = new ArrayList<>();
        for (PrivacyGroup group : preferences.getGroups()) {
            List<PrivacyOption> shown = new ArrayList<>();
            for (PrivacyOption option : group.getOptions()) {
                if (isShown(option, country)) {
                    shown.add(option);
                    options.put(option.getId(), isEnabledByDefault(option, country));
                }
            }
            if (!shown.isEmpty()) {
                groups.add(new PrivacyGroup(group.getId(), group.getTitle(), group.getDescription(),
                        group.getDisclaimer(), group.getJoin(), group.getEdit(), shown));
            }
        }
        return new PrivacyPreferences(groups, preferences.getDisclaimer());
    }

    /**
     * Puts in getOptions the value of every option the country does not show at enrollment: the
     * member cannot choose those, so they keep the country's default.
     */
    public void applyCountry(PrivacyPreferences preferences, Country country) {
        options.clear();
        for (PrivacyGroup group : preferences.getGroups()) {
            for (PrivacyOption option : group.getOptions()) {
                if (!isShown(option, country)) {
                    options.put(option.getId(), isEnabledByDefault(option, country));
                }
            }
        }
    }

    public Map<String, Boolean> getOptions() {
        return options;
    }

    private static boolean isShown(PrivacyOption option, Country country) {
        List<String> visible = country.getVisibleEnrollPreferences();
        return visible == null || visible.isEmpty() || visible.contains(option.getId());
    }

    private static boolean isEnabledByDefault(PrivacyOption option, Country country) {
        List<String> enabled = country.getPreferencesEnabledByDefault();
        return enabled != null && enabled.contains(option.getId());
    }
}
