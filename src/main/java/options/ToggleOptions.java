/*
 * Immutable display settings for a toggle: visible, enabled, sticky and hidden flags with title,
 * subtitle and label text. ToggleOptionsBuilder collects values through chained setters and build
 * copies them into a new instance; unset flags are false and unset texts null.
 */
package options;

import base.BaseModel;

public class ToggleOptions extends BaseModel {

    private final boolean visible;
    private final boolean enabled;
    private final boolean sticky;
    private final boolean hidden;
    private final String title;
    private final String subtitle;
    private final String label;

    /**
     * Fields are read from the builder once, so this instance keeps these values even if the
     * builder is changed and reused afterwards.
     */
    public ToggleOptions(ToggleOptionsBuilder builder) {
        super(builder);

        sticky = builder.sticky;
        enabled = builder.enabled;
        hidden = builder.hidden;
        title = builder.title;
        subtitle = builder.subtitle;
        label = builder.label;
        visible = builder.visible;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * visible and hidden are separate fields with separate setters, and nothing here ties one to
     * the other.
     */
    public static class ToggleOptionsBuilder extends BaseModel.Builder {

        private boolean visible;
        private boolean sticky;
        private boolean enabled;
        private boolean hidden;
        private String title;
        private String subtitle;
        private String label;

        /**
         * Each call produces a separate instance from the current builder values, so one builder
         * can make several variants.
         */
        public ToggleOptions build() {
            return new ToggleOptions(this);
        }

        public ToggleOptionsBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public ToggleOptionsBuilder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public ToggleOptionsBuilder setHidden(boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        public ToggleOptionsBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public ToggleOptionsBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ToggleOptionsBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ToggleOptionsBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
