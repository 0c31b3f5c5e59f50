/*
 * Option model whose Builder holds an enabled flag and a label next to the base model's builder
 * state. build() hands the builder to the constructor, which copies both values once.
 */
package app.config;

public class ConfigOption extends base.BaseModel {

    private final boolean enabled;
    private final String label;

    public ConfigOption(Builder builder) {
        super(builder);
        // Both values are read through the builder's static readers, so builder changes made after
        // construction do not reach this instance.
        enabled = Builder.readEnabled(builder);
        label = Builder.readLabel(builder);
    }


    public boolean isEnabled() {
        return enabled;
    }




    public static class Builder extends base.BaseModel.Builder {
        private boolean enabled;
        private String label;

        static boolean readEnabled(Builder builder) {
            return builder.enabled;
        }

        static String readLabel(Builder builder) {
            return builder.label;
        }

        public ConfigOption build() {
            return new ConfigOption(this);
        }


        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }


    }

}
