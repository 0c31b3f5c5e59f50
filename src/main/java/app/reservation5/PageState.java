/*
 * An index paired with an enabled flag, both fixed at construction because there are no setters.
 */
package app.reservation5;

public class PageState {
    private int index;
    private boolean enabled;

    public PageState(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    public int getIndex() { return index; }

    public boolean isEnabled() {
        return enabled;
    }

}
