/*
 * Card that clears its children and, when a tier is set, inflates its layout under a theme picked
 * from that tier and fills the tier, name and number text views. refresh is the only place the
 * content is built, and both constructors call it.
 */
package com.drabenix.android.ui.component;

import Hf.IdRes;
import Hf.LayoutRes;
import Hf.ThemeRes;

import com.drabenix.androidcommon.util.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.drabenix.android.model.enums.EliteLevel;

/**
 * A card view that renders the member name, number, and tier.
 * The card is themed based upon the member tier.
 */
public class MemberCard extends FrameLayout {

  private String memberNumber;
  private String memberName;
  private EliteLevel eliteLevel;

  public MemberCard( Context context, AttributeSet attrs ) {
    super( context, attrs );
    refresh();
  }

  public MemberCard( Context context ) {
    super( context );
    refresh();
  }

  private void refresh() {
    // Removing the old children first keeps repeated calls from stacking copies of the inflated
    // layout.
    removeAllViews();
    // With no tier the card stays empty.
    if ( eliteLevel != null ) {
      int themeId;
      switch ( eliteLevel ) {
        case GOLD:
          themeId = ThemeRes.themeGold;
          break;
        case PLATINUM:
          themeId = ThemeRes.themePlatinum;
          break;
        case DIAMOND:
          themeId = ThemeRes.themeDiamond;
          break;
        // Any tier other than the three listed falls back to the default theme.
        default:
          themeId = ThemeRes.themeDefault;
          break;
      }

      // The themed wrapper makes the inflated views take their styling from the tier theme rather
      // than from the view's own context. Attaching to this view lets the lookups below find the
      // new children.
      LayoutInflater.from( new ContextThemeWrapper( getContext(), themeId ) ).inflate( LayoutRes.memberCard, this, true );
      TextView eliteLevelText = ViewUtils.findView( this, IdRes.eliteLevelText );
      TextView memberText = ViewUtils.findView( this, IdRes.memberNameText );
      TextView memberNumberText = ViewUtils.findView( this, IdRes.memberNumberText );

      // The tier text comes from the enum's display-name id, while the name and number are set as
      // stored.
      eliteLevelText.setText( eliteLevel.getDisplayNameId() );
      memberText.setText( memberName );
      memberNumberText.setText( memberNumber );
    }
  }

}
