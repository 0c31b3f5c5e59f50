/*
 * Keeps an inserted chunk only when all of it matches a case-insensitive character whitelist;
 * otherwise returning an empty string drops the whole insertion.
 */
package app.ui.text;

import android.text.InputFilter;
import android.text.Spanned;

public class PatternInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {
        if (cs.toString().matches("(?i:^(?!\\|)[`~A-Z\\u00C0-\\u00FF\\u01530-9 .\"'?!,@$#\\-_{}~`\\r\\n]*$)")) {
            return cs;
        }
        return "";
    }
}
