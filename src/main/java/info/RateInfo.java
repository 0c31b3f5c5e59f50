package info;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * An error to show to the guest, as the screens keep it in their error maps (for example under
 * "errorInformation"): a title and a message, each given as text or as a string resource that is
 * read when the error is shown. Text wins over a resource; with neither, the part reads null.
 */
public final class RateInfo {

    private final CharSequence title;
    @StringRes
    private final int titleRes;
    private final CharSequence message;
    @StringRes
    private final int messageRes;
    private final CharSequence primaryButton;
    private final CharSequence secondaryButton;

    private RateInfo(Builder builder) {
        title = builder.title;
        titleRes = builder.titleRes;
        message = builder.message;
        messageRes = builder.messageRes;
        primaryButton = builder.primaryButton;
        secondaryButton = builder.secondaryButton;
    }

    public static Builder builder() {
        return new Builder();
    }

    public CharSequence getTitle(Context context) {
        return resolve(context, title, titleRes);
    }

    public CharSequence getMessage(Context context) {
        return resolve(context, message, messageRes);
    }

    /** The label of the error's primary action, or null when it offers none. */
    public CharSequence getPrimaryButton() {
        return primaryButton;
    }

    /** The label of the error's secondary action, or null when it offers none. */
    public CharSequence getSecondaryButton() {
        return secondaryButton;
    }

    private static CharSequence resolve(Context context, CharSequence text, int res) {
        if (text != null) {
            return text;
        }
        return res != 0 ? context.getText(res) : null;
    }

    public static final class Builder {

        private CharSequence title;
        private int titleRes;
        private CharSequence message;
        private int messageRes;
        private CharSequence primaryButton;
        private CharSequence secondaryButton;

        private Builder() {
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(@StringRes int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public Builder setPrimaryButton(CharSequence primaryButton) {
            this.primaryButton = primaryButton;
            return this;
        }

        public Builder setSecondaryButton(CharSequence secondaryButton) {
            this.secondaryButton = secondaryButton;
            return this;
        }

        public RateInfo build() {
            return new RateInfo(this);
        }
    }
}
