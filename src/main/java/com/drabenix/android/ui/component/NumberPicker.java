/*
 * Counter view with a value text and increment and decrement buttons that step the value by one
 * within the current bounds. The value starts at 0, with bounds 0 and Integer.MAX_VALUE. The
 * button handlers call increment and decrement, which refresh the text, while setMinValue and
 * setMaxValue pull the value into range through setValue. Value and bounds are written to a
 * SavedState parcel on save and applied back on restore.
 */
package com.drabenix.android.ui.component;

import Hf.IdRes;
import Hf.LayoutRes;

import com.drabenix.androidcommon.util.ViewUtils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view that allows selection of values between a minimum and a maximum. Changing a bound
 * so that the current value falls outside it moves the value to that bound.
 */
public class NumberPicker extends LinearLayout {

  private TextView valueView;
  private View decrementButton;
  private View incrementButton;
  private int value;
  private int minValue;
  private int maxValue;

  public NumberPicker( Context context, AttributeSet attrs ) {
    super( context, attrs );
    init( context );
  }

  public NumberPicker( Context context ) {
    super( context );
    init( context );
  }

  private void init( Context context ) {
    LayoutInflater.from( context ).inflate( LayoutRes.numberPicker, this, true );
    valueView = ViewUtils.findView( this, IdRes.valueText );
    decrementButton = ViewUtils.findView( this, IdRes.decrementButton );
    incrementButton = ViewUtils.findView( this, IdRes.incrementButton );
    decrementButton.setOnClickListener( this::onDecrementClick );
    incrementButton.setOnClickListener( this::onIncrementClick );
    value = 0;
    minValue = 0;
    // With this upper bound, increment stops at Integer.MAX_VALUE instead of overflowing, since it
    // only steps while value < maxValue.
    maxValue = Integer.MAX_VALUE;
    updateValueText();
  }

  private void onIncrementClick( View view ) {
    increment();
  }

  private void onDecrementClick( View view ) {
    decrement();
  }

  private void increment() {
    // The strict check means a click at the bound does nothing.
    if ( value < maxValue ) {
      setValue( value + 1 );
    }
  }

  private void decrement() {
    // This path changes the field directly instead of going through setValue, so it refreshes the
    // text and calls onValueChanged itself.
    if ( value > minValue ) {
      value -= 1;
      updateValueText();
      onValueChanged( value );
    }
  }

  private void onValueChanged( int newValue ) {

  }

  private void updateValueText() {
    valueView.setText( String.valueOf( value ) );
  }

  public View getDecrement() {
    return decrementButton;
  }

  public View getIncrement() {
    return incrementButton;
  }

  public int getMaxValue() {
    return maxValue;
  }

  public int getMinValue() {
    return minValue;
  }

  /**
   * Not implemented.
   */
  public OnValueChangedListener getOnValueChangedListener() {
    return null;
  }

  public int getValue() {
    return value;
  }

  public TextView getValueView() {
    return valueView;
  }

  @Override
  public void onRestoreInstanceState( Parcelable state ) {
    if ( state instanceof SavedState ) {
      SavedState ss = (SavedState) state;
      super.onRestoreInstanceState( ss.getSuperState() );
      // The value is set before the bounds so the bound setters can pull it back into range. A
      // saved value of 5 with bounds 0 and 3 is first set to 5, then becomes 3 after setMaxValue.
      setValue( ss.getValue() );
      setMinValue( ss.getMinValue() );
      setMaxValue( ss.getMaxValue() );
    } else {
      // Any other state type is handed to the superclass unchanged.
      super.onRestoreInstanceState( state );
    }
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState( superState );
    ss.setValue( value );
    ss.setMinValue( minValue );
    ss.setMaxValue( maxValue );
    return ss;
  }

  public void setMaxValue( int maxValue ) {
    this.maxValue = maxValue;
    // Only the value is checked against the new maximum.
    if ( this.maxValue < value ) {
      setValue( this.maxValue );
    }
  }

  public void setMinValue( int minValue ) {
    this.minValue = minValue;
    if ( this.minValue > value ) {
      setValue( this.minValue );
    }
  }

  /**
   * Not implemented.
   */
  public void setOnValueChangedListener( OnValueChangedListener listener ) {

  }

  /**
   * There is no bounds check here, so callers can set a value outside minValue and maxValue. The
   * text is refreshed even when the value is unchanged.
   */
  public void setValue( int value ) {
    if ( this.value != value ) {
      this.value = value;
      onValueChanged( this.value );
    }
    updateValueText();
  }

  public static interface OnValueChangedListener {
  }

  public static class SavedState extends BaseSavedState {
    int value;
    int minValue;
    int maxValue;

    SavedState( Parcel in ) {
      super( in );
      // Reads must follow the write order in writeToParcel: value, minValue, maxValue.
      value = in.readInt();
      minValue = in.readInt();
      maxValue = in.readInt();
    }

    SavedState( Parcelable superState ) {
      super( superState );
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
      super.writeToParcel( dest, flags );
      dest.writeInt( value );
      dest.writeInt( minValue );
      dest.writeInt( maxValue );
    }

    public int getMaxValue() {
      return maxValue;
    }

    public int getMinValue() {
      return minValue;
    }

    public int getValue() {
      return value;
    }

    public void setMaxValue( int maxValue ) {
      this.maxValue = maxValue;
    }

    public void setMinValue( int minValue ) {
      this.minValue = minValue;
    }

    public void setValue( int value ) {
      this.value = value;
    }

    /**
     * Lets the framework rebuild the saved state from a parcel.
     */
    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override
      public SavedState createFromParcel( Parcel in ) {
        return new SavedState( in );
      }

      @Override
      public SavedState[] newArray( int size ) {
        return new SavedState[size];
      }
    };
  }

}
