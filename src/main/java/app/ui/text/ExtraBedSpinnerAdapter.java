/*
 * Supplies label and extra-bed pairs to a spinner using the platform's simple spinner item and
 * dropdown layouts. ArrayAdapter renders each option through toString, so the label is what the
 * user sees, while getExtraBed returns the value behind the selected row.
 */
package app.ui.text;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed;

import java.util.List;

public class ExtraBedSpinnerAdapter extends ArrayAdapter<ExtraBedSpinnerAdapter.ExtraBedOption> {

    public ExtraBedSpinnerAdapter(Context context, List<ExtraBedSpinnerAdapter.ExtraBedOption> options) {
        super(context, android.R.layout.simple_spinner_item, options);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public static class ExtraBedOption {
        private String label;
        private ExtraBed extraBed;

        public ExtraBedOption(String label, ExtraBed extraBed) {
            this.label = label;
            this.extraBed = extraBed;
        }

        public ExtraBed getExtraBed() {
            return extraBed;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
