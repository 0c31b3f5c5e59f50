/*
 * Button that places left and right icons read from layout attributes and, when its text is
 * horizontally centered, recomputes its paddings at each layout so the text and icons sit together
 * as one centered group. The attribute constructors load the icons and the icon padding. onLayout
 * then combines that padding with the current compound drawables to compute the offsets.
 * setIconColor tints whichever left and right icons are present at the time of the call.
 */
package com.drabenix.android.ui.component;

import Hf.StyleableRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import androidx.core.graphics.drawable.DrawableCompat;

public class IconButton extends AppCompatButton
{
  /**
   * Stored only by setIconColor; nothing here reads it back except its getter.
   */
  private int iconColor;
  private int iconPadding;
  /**
   * Reused at each layout pass to receive the measured text bounds.
   */
  private Rect textBounds = new Rect();

  public IconButton( Context context, AttributeSet attrs )
  {
    super( context, attrs );
    applyAttributes( context, attrs );
  }

  public IconButton( Context context, AttributeSet attrs, int defStyle )
  {
    super( context, attrs, defStyle );
    applyAttributes( context, attrs );
  }

  /**
   * Without attributes no icons are loaded and iconPadding stays 0.
   */
  public IconButton( Context context )
  {
    super( context );
  }

  private void applyAttributes( Context context, AttributeSet attributeSet )
  {
    if ( attributeSet != null )
    {
      TypedArray a = context.obtainStyledAttributes( attributeSet, StyleableRes.IconButtonStyleable );
      Drawable iconLeft = a.getDrawable( StyleableRes.iconLeft );
      Drawable iconRight = a.getDrawable( StyleableRes.iconRight );
      // Compound drawables come ordered left, top, right, bottom. Slots 1 and 3 are passed back so
      // existing top and bottom drawables survive, while the left and right slots become null when
      // their attribute is absent.
      Drawable[] compoundDrawables = getCompoundDrawables();
      setCompoundDrawablesWithIntrinsicBounds( iconLeft, compoundDrawables[1], iconRight, compoundDrawables[3] );
      iconPadding = a.getDimensionPixelSize( StyleableRes.iconPadding, 0 );
      a.recycle();
    }
  }

  private boolean isCenterGravity()
  {
    // Only the horizontal bits are compared, so Gravity.CENTER, which also holds CENTER_VERTICAL,
    // counts as centered too.
    return (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL;
  }

  public int getIconColor()
  {
    return iconColor;
  }

  public int getIconPadding()
  {
    return iconPadding;
  }

  @Override
  protected void onLayout( boolean changed, int left, int top, int right, int bottom )
  {
    super.onLayout( changed, left, top, right, bottom );

    if (isCenterGravity()) {
      // Center the text and any icons. This only works if the text has center gravity
      // and the only compound icons are horizontal ones.
      getPaint().getTextBounds(getText().toString(), 0, getText().length(), textBounds);
      int totalContentWidth = textBounds.width();
      boolean hasLeftCompoundIcon = false;
      boolean hasRightCompoundIcon = false;
      Drawable[] compounds = getCompoundDrawables();
      Drawable leftCompound = compounds[0];
      Drawable rightCompound = compounds[2];
      if (leftCompound != null) {
        totalContentWidth += leftCompound.getIntrinsicWidth() + getIconPadding();
        hasLeftCompoundIcon = true;
      }
      if (rightCompound != null) {
        totalContentWidth += rightCompound.getIntrinsicWidth() + getIconPadding();
        hasRightCompoundIcon = true;
      }
      // Example: width 300, text 100 wide, a left icon 24 wide and padding 8 give a total of 132
      // and a startPadding of (300 - 132) / 2 = 84. Odd differences are truncated, and the result
      // goes negative when the content is wider than the view.
      int startPadding = (getWidth() - totalContentWidth) / 2;
      // Continuing the example, the drawable padding becomes -84 + 8 = -76.
      setCompoundDrawablePadding(-startPadding + iconPadding);
      // Only the sides that carry an icon get the centering padding.
      setPadding(hasLeftCompoundIcon ? startPadding : 0, getPaddingTop(), hasRightCompoundIcon ? startPadding : 0, getPaddingBottom());
    }
  }

  public void setIconColor( int iconColor )
  {
    this.iconColor = iconColor;
    Drawable[] compoundDrawables = getCompoundDrawables();
    if ( compoundDrawables[0] != null )
    {
      DrawableCompat.setTint( compoundDrawables[0], iconColor );
    }
    if ( compoundDrawables[2] != null )
    {
      DrawableCompat.setTint( compoundDrawables[2], iconColor );
    }
  }

  /**
   * Only stored; the new value is used at the next onLayout.
   */
  public void setIconPadding( int iconPadding )
  {
    this.iconPadding = iconPadding;
  }
}
