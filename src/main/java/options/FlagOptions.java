/*
 * Immutable pair of flags, primary and secondary, built through FlagOptionsBuilder; each flag is
 * copied from the builder in the constructor and is false if never set.
 */
package options;

import base.BaseModel;

public class FlagOptions extends BaseModel {

    private final boolean primary;
    private final boolean secondary;

    public FlagOptions(FlagOptionsBuilder builder) {
        super(builder);
        primary = builder.primary;
        secondary = builder.secondary;
    }


    public boolean isPrimary() {
        return primary;
    }

    public boolean isSecondary() {
        return secondary;
    }

    public static class FlagOptionsBuilder extends BaseModel.Builder {
        private boolean primary;
        private boolean secondary;

        /**
         * Each call creates a new instance from the builder's current values, so later setter
         * calls leave built objects unchanged.
         */
        public FlagOptions build() {
            return new FlagOptions(this);
        }

        public FlagOptionsBuilder setPrimary(boolean primary) {
            this.primary = primary;
            return this;
        }

        public FlagOptionsBuilder setSecondary(boolean secondary) {
            this.secondary = secondary;
            return this;
        }
    }

}
