/*
 * Immutable dialog settings (title, message, cancelable, dismiss-on-touch) built through the
 * nested Builder on top of BaseModel. The private constructor copies each value out of the builder
 * through its static accessors, so a built DialogConfig is unaffected by later setter calls on the
 * same builder.
 */
package app.ui.dialog2;

import base.BaseModel;

public class DialogConfig extends BaseModel {


    private final String title;
    private final String message;
    private final boolean cancelable;
    private final boolean dismissOnTouch;


    /**
     * Reachable only from Builder.build(); it hands the builder to BaseModel before copying the
     * four fields.
     */
    private DialogConfig(Builder builder) {
        super(builder);
        title = Builder.getTitle(builder);
        message = Builder.getMessage(builder);
        cancelable = Builder.isCancelable(builder);
        dismissOnTouch = Builder.isDismissOnTouch(builder);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDismissOnTouch() {
        return dismissOnTouch;
    }

    /**
     * Unset fields keep their defaults: null title and message, false for both flags. Each setter
     * returns the builder for chaining.
     */
    public static class Builder extends BaseModel.Builder {

        private String message;
        private String title;
        private boolean cancelable;
        private boolean dismissOnTouch;


        public Builder setMessage(final String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            this.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public DialogConfig build() {
            return new DialogConfig(this);
        }

        /**
         * Static accessors the DialogConfig constructor uses to read the builder's private fields.
         */
        static String getMessage(Builder builder) {
            return builder.message;
        }

        static String getTitle(Builder builder) {
            return builder.title;
        }

        static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        static boolean isDismissOnTouch(Builder builder) {
            return builder.dismissOnTouch;
        }
    }
}
