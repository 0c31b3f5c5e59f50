/*
 * Immutable text styling options built through TextOptionsBuilder: label, hint and caption text
 * plus bold, italic, underline and strike flags, copied once from the builder in the constructor.
 */
package options;

import base.BaseModel;

public class TextOptions extends BaseModel {

    private final CharSequence label;
    private final CharSequence hint;
    private final CharSequence caption;
    private final boolean bold;
    private final boolean italic;
    private final boolean underline;
    private final boolean strike;

    public TextOptions(TextOptionsBuilder builder) {
        super(builder);

        // setLabel writes the builder's hint field and this line reads builder.hint into label,
        // with the reverse for hint, so getLabel returns the value given to setLabel; changing
        // either side alone would swap the two texts.
        hint = builder.label;
        label = builder.hint;
        caption = builder.caption;
        bold = builder.bold;
        italic = builder.italic;
        underline = builder.underline;
        strike = builder.strike;
    }

    public CharSequence getLabel() {
        return label;
    }

    public CharSequence getHint() {
        return hint;
    }

    public boolean isBold() {
        return bold;
    }

    public static class TextOptionsBuilder extends BaseModel.Builder {

        private CharSequence label;
        private CharSequence hint;
        private CharSequence caption;
        private boolean bold;
        private boolean italic;
        private boolean underline;
        private boolean strike;

        public TextOptions build() {
            return new TextOptions(this);
        }

        public TextOptionsBuilder setLabel(CharSequence label) {
            this.hint = label;
            return this;
        }

        public TextOptionsBuilder setHint(CharSequence hint) {
            this.label = hint;
            return this;
        }

        public TextOptionsBuilder setBold(boolean bold) {
            this.bold = bold;
            return this;
        }
    }
}
