/*
 * Holds MFA field values and hints, built through the nested builder. Only the values have a
 * setter and a getter, so hints stay null in anything built here. The static readers return a raw
 * Map, which is assigned to the typed fields unchecked.
 */
package app.mfa.state;

import java.util.Map;

public class MfaStateData {
    private Map<String, String> fieldValues;
    private Map<String, String> fieldHints;

    public Map<String, String> getFieldValues() {
        return fieldValues;
    }

    /**
     * Public, so it can also be called directly with a builder, taking the builder's current maps.
     */
    public MfaStateData(MfaStateDataBuilder builder) {
        this.fieldValues = MfaStateData.MfaStateDataBuilder.fieldValuesOf(builder);
        this.fieldHints = MfaStateData.MfaStateDataBuilder.fieldHintsOf(builder);
    }

    public static class MfaStateDataBuilder {
        private Map<String, String> fieldValues;
        private Map<String, String> fieldHints;

        /**
         * Static package-level readers give the constructor the builder's maps without public
         * getters.
         */
        static Map fieldValuesOf(MfaStateDataBuilder builder) {
            return builder.fieldValues;
        }

        public MfaStateDataBuilder() {

        }

        static Map fieldHintsOf(MfaStateDataBuilder builder) {
            return builder.fieldHints;
        }

        public MfaStateDataBuilder setFieldValues(Map<String, String> fieldValues) {
            this.fieldValues = fieldValues;
            return this;
        }

        public MfaStateData build() {
            return new MfaStateData(this);
        }
    }
}
