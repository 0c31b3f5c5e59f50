/*
 * Vertical greeting layout whose title always has a click listener, but a click opens the member
 * info dialog only when the clickEnabled attribute was true. The layout is inflated and the
 * listener attached before the attributes are read. This order works because the flag is checked
 * at click time.
 */
package com.drabenix.android.ui.component;

import Hf.IdRes;
import Hf.LayoutRes;
import Hf.StyleableRes;

import Mj.ViewFinder;

import W0.ContextDrawables;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import rj.MemberInfoDialog;

/**
 * Greeting view whose title can be made clickable through an attribute.
 */
public class MemberInfoGreetingView extends LinearLayout {

  private TextView titleView;
  /**
   * False by default and for the one-argument constructor, which reads no attributes.
   */
  private boolean clickEnabled;

  public MemberInfoGreetingView( Context context, AttributeSet attrs ) {
    super( context, attrs );
    initView(context);

    if ( attrs != null ) {
      TypedArray a = context.obtainStyledAttributes( attrs, StyleableRes.MemberInfoGreetingViewStyleable );
      clickEnabled = a.getBoolean( StyleableRes.clickEnabled, false );
      a.recycle();
    }
  }

  public MemberInfoGreetingView( Context context ) {
    super( context );
    initView( context );
  }

  private void initView(Context context) {
    LayoutInflater.from( context ).inflate( LayoutRes.memberInfoGreeting, this, true );
    titleView = ViewFinder.findView(this, IdRes.greetingTitle);
    titleView.setOnClickListener( this::onTitleClick );
  }

  private void onTitleClick( View view ) {
    if ( clickEnabled ) {
      // The flag is read here rather than when the listener is attached, so a value set after
      // initView still applies.
      MemberInfoDialog.show( getContext(), null, null, 36 );
    }
  }

  public void setGreetingTitleColor(int color) {
    // The argument is resolved through ContextDrawables.getColor with this view's context before
    // it is applied. titleView must already exist, which initView ensures.
    titleView.setTextColor(ContextDrawables.getColor(getContext(), color));
  }


}
