/*
 * Dagger members injector that fills the view model and animator fields of an existing Widget.
 * injectMembers asks each Provider for an instance on every call and assigns it through the static
 * inject methods, which can also be called to set one field at a time.
 */
package com.raltetia.roktsdk;

import com.raltetia.roktsdk.internal.util.WidgetAnimator;
import com.raltetia.roktsdk.internal.viewmodel.RoktWidgetViewModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class Widget_MembersInjector implements MembersInjector<Widget> {
  private final Provider<RoktWidgetViewModel> roktWidgetViewModelProvider;

  private final Provider<WidgetAnimator> widgetAnimatorProvider;

  public Widget_MembersInjector(Provider<RoktWidgetViewModel> roktWidgetViewModelProvider,
      Provider<WidgetAnimator> widgetAnimatorProvider) {
    this.roktWidgetViewModelProvider = roktWidgetViewModelProvider;
    this.widgetAnimatorProvider = widgetAnimatorProvider;
  }

  /**
   * Stores the providers without calling them; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<Widget> create(
      Provider<RoktWidgetViewModel> roktWidgetViewModelProvider,
      Provider<WidgetAnimator> widgetAnimatorProvider) {
    return new Widget_MembersInjector(roktWidgetViewModelProvider, widgetAnimatorProvider);
  }

  public static void injectRoktWidgetViewModel(Widget instance,
      RoktWidgetViewModel roktWidgetViewModel) {
    instance.roktWidgetViewModel = roktWidgetViewModel;
  }

  public static void injectWidgetAnimator(Widget instance, WidgetAnimator widgetAnimator) {
    instance.widgetAnimator = widgetAnimator;
  }

  @Override
  public void injectMembers(Widget instance) {
    // Each call fetches values from the providers again. Whether they are new objects or shared
    // ones depends on the providers.
    injectRoktWidgetViewModel(instance, roktWidgetViewModelProvider.get());
    injectWidgetAnimator(instance, widgetAnimatorProvider.get());
  }
}
