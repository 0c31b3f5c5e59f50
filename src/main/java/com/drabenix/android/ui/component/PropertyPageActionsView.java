/*
 * Property page action row that shows whether the current hotel is a favorite of the guest held by
 * ChoiceData and, for one brand, shows an action container. setHotelCode stores the code and reads
 * the favorite state at once. While the view is attached to a window it is also registered on the
 * default EventBus, so each FavoriteChangedEvent reads the state again.
 */
package com.drabenix.android.ui.component;

import Hf.IdRes;
import Hf.LayoutRes;
import Hf.StringRes;

import Jf.FavoriteChangedEvent;

import Mj.ViewFinder;

import fu.EventBus;
import fu.Subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.enums.Brand;
import com.drabenix.android.ui.util.ClickListeners;
import com.drabenix.androiddata.service.webapi.model.Guest;

import java.util.ArrayList;
import java.util.List;

import rj.ViewUtils;

public class PropertyPageActionsView extends FrameLayout {

  private FavoriteHotelIndicator hotelIndicator;
  private TextView favoriteText;
  private LinearLayout actionContainer;
  /**
   * Null until setHotelCode is called.
   */
  private String hotelCode;

  public PropertyPageActionsView( Context context, AttributeSet attrs ) {
    super( context, attrs );
    initView();
  }

  public PropertyPageActionsView( Context context ) {
    super( context );
    initView();
  }

  private void initView()
  {
    LayoutInflater.from( getContext() ).inflate( LayoutRes.propertyPageActions, this, true );
    hotelIndicator = ViewFinder.findView( this, IdRes.hotelIndicator );
    favoriteText = ViewFinder.findView( this, IdRes.favoriteText );
    // The link button's handler is wrapped by ClickListeners.create.
    ViewFinder.findView( this, IdRes.linkButton ).setOnClickListener(ClickListeners.create(this::onLinkClick));
    actionContainer = ViewFinder.findView( this, IdRes.actionContainer );
  }

  private void onLinkClick( final View view )
  {

  }

  private void updateFavoriteState()
  {
    hotelIndicator.setHotelCode( hotelCode );

    Guest guest = ChoiceData.getInstance().getGuest();
    // Starting with an empty list makes a missing guest show as not a favorite.
    List<String> favoriteHotels = new ArrayList<>();
    if ( guest != null )
    {
      favoriteHotels = guest.getFavoriteHotels();
    }
    // A guest whose favorites list is null also counts as not selected.
    boolean selected = favoriteHotels != null && favoriteHotels.contains( hotelCode );
    hotelIndicator.setSelected( selected );

    if (selected) {
      favoriteText.setText(StringRes.favoriteSelected);
    } else {
      favoriteText.setText(StringRes.favoriteUnselected);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The isRegistered check keeps a repeated attach from registering twice. Registration is
    // paired with the detach below, so events stop once the view leaves the window.
    if ( !EventBus.getDefault().isRegistered( this ) ) {
      EventBus.getDefault().register( this );
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if ( EventBus.getDefault().isRegistered( this ) ) {
      EventBus.getDefault().unregister( this );
    }
  }

  /**
   * Called by the bus for each FavoriteChangedEvent while the view is registered. The event's
   * content is not used; the state is simply read again.
   */
  @Subscribe
  public void onEvent( FavoriteChangedEvent event )
  {
    updateFavoriteState();
  }

  public void setListener( final Listener listener ) {

  }

  private void onBrandClick( View view ) {

  }

  /**
   * The hotel whose favorite state is shown; the state is read again for it at once.
   */
  public void setHotelCode( final String hotelCode ) {
    this.hotelCode = hotelCode;
    updateFavoriteState();
  }

  public void setBrandCode( final String brandCode ) {
    // A null brandCode throws NullPointerException here. Codes other than Brand.WS leave the
    // container's visibility and listener as they were.
    if (brandCode.equals(Brand.WS.toString())) {
      ViewUtils.setVisible(actionContainer, true);
      actionContainer.setOnClickListener( this::onBrandClick );
    }
  }

  public interface Listener {

  }

}
