package base;

import info.RateInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the immutable models made through a Builder (options.FlagOptions, TextOptions,
 * ToggleOptions, app.config.ConfigOption, the screens' states such as DialogConfig, CheckoutInfo,
 * ReservationFilter, OnboardingStepConfig and account.state.RecoveryState). It holds what every
 * screen state carries: whether a request is running, the exception that ended the last one, the
 * errors to show by key (for example "errorInformation") and the messages of the form fields by
 * field name. Each subclass's constructor calls super(builder) first and then copies its own part
 * from the same builder. Unset values are false or null.
 */
public abstract class BaseModel {

    private final boolean loading;
    private final Exception error;
    private final Map<String, RateInfo> errors;
    private final Map<String, String> fieldErrors;

    protected BaseModel(Builder builder) {
        loading = builder.loading;
        error = builder.error;
        errors = builder.errors;
        // A copy, so the view model clearing its own map after publishing (ForgotUsernameAccountViewModel's
        // clearErrors) leaves the messages this state shows.
        fieldErrors = builder.fieldErrors != null ? new HashMap<>(builder.fieldErrors) : null;
    }

    public boolean isLoading() {
        return loading;
    }

    public Exception getError() {
        return error;
    }

    /**
     * The errors to show by key; empty, never null, when there are none (callers read it whenever
     * hasErrors() is true, which field messages alone make it).
     */
    public Map<String, RateInfo> getErrors() {
        return errors != null ? errors : Collections.emptyMap();
    }

    public Map<String, String> getFieldErrors() {
        return fieldErrors;
    }

    /**
     * True when there is an error to show or a field message; the exception alone does not count.
     */
    public boolean hasErrors() {
        return hasServerErrors() || (fieldErrors != null && !fieldErrors.isEmpty());
    }

    /**
     * The error shown under this key (for example "errorInformation"), or null.
     */
    public RateInfo getErrorInfo(String key) {
        return errors != null ? errors.get(key) : null;
    }

    /**
     * True when the server answered with errors by key.
     */
    public boolean hasServerErrors() {
        return errors != null && !errors.isEmpty();
    }

    /**
     * True when the last request ended with an exception or with errors by key; field messages
     * alone do not count.
     */
    public boolean hasError() {
        return error != null || hasServerErrors();
    }

    public abstract static class Builder {

        private boolean loading;
        private Exception error;
        private Map<String, RateInfo> errors;
        private Map<String, String> fieldErrors;

        public Builder setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public Builder setError(Exception error) {
            this.error = error;
            return this;
        }

        public Builder setErrors(Map<String, RateInfo> errors) {
            this.errors = errors;
            return this;
        }

        public Builder setFieldErrors(Map<String, String> fieldErrors) {
            this.fieldErrors = fieldErrors;
            return this;
        }
    }
}
