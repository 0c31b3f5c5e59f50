/*
 * Holds an enabled flag and a label, both fixed when the constructor runs.
 */
package app.config;

public class OptionBase {

    private final boolean enabled;
    private final String label;

    public OptionBase(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }


    public boolean isEnabled() {
        return enabled;
    }


}
