/*
 * Fills named {key} placeholders in resource text while keeping its spans. format scans the text
 * once, substitutes known keys, and caches the result until putPlaceholder changes a value.
 */
package app.checkout2;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class MessageTemplate {

    /**
     * Raw resource text, which may be styled. It is never modified.
     */
    private CharSequence template;

    private Map<String, CharSequence> placeholders;

    /**
     * Cached result of format. It is null when a rebuild is needed.
     */
    private CharSequence builtText;

    private MessageTemplate(CharSequence template) {
        this.template = template;
        placeholders = new HashMap<>();
    }

    public static MessageTemplate fromResource(Resources resources, int resourceId) {
        return new MessageTemplate(resources.getText(resourceId));
    }

    public void applyToView(TextView textView) {
        textView.setText(format());
    }

    /**
     * For example, "Hi {name}!" with name="Ann" works like this. '{' at index 3 scans to '}' at
     * index 8, so endPos is 9 and the key is "name". Indexes 3..9 are replaced to give "Hi Ann!",
     * and the scan resumes at index 6, the '!'.
     */
    public CharSequence format() {
        if (builtText == null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(template);
            int currentPos = 0;
            int len = builder.length();
            while (currentPos < len) {
                if (builder.charAt(currentPos) == '{') {
                    // "{{" collapses to one '{'. The step below then skips it, so the result never
                    // opens a placeholder.
                    if (currentPos < (len - 1) && builder.charAt(currentPos + 1) == '{') {
                        builder.replace(currentPos, currentPos + 2, "{");
                        len = builder.length();
                    } else {
                        int startPos = currentPos + 1;
                        int endPos = startPos;
                        while (endPos < len) {
                            if (builder.charAt(endPos) == '}') {
                                endPos++;
                                break;
                            }
                            endPos++;
                        }
                        if (currentPos < endPos) {
                            CharSequence key = builder.subSequence(startPos, endPos - 1);
                            CharSequence replacement = placeholders.get(key.toString());
                            // An unknown key is left in the text as written. Scanning continues
                            // from the character after '{'.
                            if (replacement != null) {
                                builder.replace(currentPos, endPos, replacement);
                                // Moves to the last replacement character, so the inserted text is
                                // not rescanned. An empty value leaves the position unchanged.
                                currentPos += replacement.length() - 1;
                                len = builder.length();
                            }
                        }
                    }
                }
                currentPos += 1;
            }
            // Later calls return this same builder instance until a placeholder changes.
            builtText = builder;
        }
        return builtText;
    }

    public MessageTemplate putPlaceholder(String key, CharSequence value) {
        placeholders.put(key, value);
        // Clears the cache so the next format call applies the new value.
        builtText = null;
        return this;
    }
}
