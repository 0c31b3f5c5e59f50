/*
 * A labeled numeric stepper: plus and minus buttons change a value shown as text, clamped to a
 * range set by setMinMax. Button listeners are attached in onActivityCreated. The setters look up
 * their view on demand, so a host can call them once the fragment's view exists, even before
 * onActivityCreated has bound the fields.
 */
package com.drabenix.android.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drabenix.android.R;

public class PickerFragment extends Fragment {

    private TextView labelText;
    private TextView valueText;
    private ImageButton plusButton;
    private ImageButton minusButton;
    /**
     * Both bounds are 0 until setMinMax is called, so before that every click clamps the value to
     * 0.
     */
    private int minValue;
    private int maxValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.picker, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        plusButton = (ImageButton) this.getView().findViewById(R.id.picker_plus_button);
        minusButton = (ImageButton) this.getView().findViewById(R.id.picker_minus_button);
        labelText = (TextView) this.getView().findViewById(R.id.picker_label_textview);
        valueText = (TextView) this.getView().findViewById(R.id.picker_value_textview);

        plusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CharSequence currentAdults = valueText.getText();
                // Reads the first character of the shown text and adds 1. With min 1 and max 4,
                // "2" becomes "3", and "4" stays "4" because 5 is clamped to max.
                valueText.setText(incrementOccupancy(Character.valueOf(currentAdults.charAt(0)), 1, minValue, maxValue));
            }

        });

        minusButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                CharSequence currentAdults = valueText.getText();
                valueText.setText(incrementOccupancy(Character.valueOf(currentAdults.charAt(0)), -1, minValue, maxValue));
            }
        });
    }

    public void setLabelText(String labelIn) {

        // Finds the label view on demand when called before onActivityCreated. This requires
        // getView to be non-null, meaning onCreateView has already run.
        if (labelText == null) {
            labelText = (TextView) this.getView().findViewById(R.id.picker_label_textview);
            labelText.setText(labelIn);
        }
        else {
            labelText.setText(labelIn);
        }
    }

    /**
     * Stores the bounds used by both buttons and resets the shown value to min. For example,
     * setMinMax(1, 4) displays "1".
     */
    public void setMinMax(int min, int max) {

        minValue = min;
        maxValue = max;

        Integer tmp = min;
        if (valueText == null) {
            valueText = (TextView) this.getView().findViewById(R.id.picker_value_textview);
            valueText.setText(tmp.toString());
        } else {
            valueText.setText(tmp.toString());
        }
    }

    public String getValue() {
        return valueText.getText().toString();
    }

    /**
     * Uses valueText as already bound, so it must follow onActivityCreated or setMinMax. The text
     * is not checked against the bounds.
     */
    public void setValue(String valueIn) {
        valueText.setText(valueIn);
    }

    /**
     * Parses the character as an int, adds x, and clamps the result into [min, max]. With min 1,
     * "1" and x = -1 gives 0, which is raised back to "1".
     */
    private String incrementOccupancy(Character valueIn, int x, int min, int max) {
        String s = valueIn.toString();
        int i = Integer.parseInt(s);
        i += x;
        if (i < min) i = min;
        else if (i > max) i = max;
        return "" + i;
    }
}
