/*
 * Produces the RoktEventCallback from an ExecuteStateBag by handing it to SdkModule.Companion;
 * get() reads the bag provider on each call, and the component memoizes both.
 */
package com.raltetia.roktsdk.di;

import dagger.internal.Factory;

import com.raltetia.roktsdk.ExecuteStateBag;
import com.raltetia.roktsdk.Rokt;

import javax.inject.Provider;

public final class SdkModule_Companion_ProvideRoktEventCallbackFactory implements Factory<Rokt.RoktEventCallback> {
  private final Provider<ExecuteStateBag> placementStateBagProvider;

  public SdkModule_Companion_ProvideRoktEventCallbackFactory(
      Provider<ExecuteStateBag> placementStateBagProvider) {
    this.placementStateBagProvider = placementStateBagProvider;
  }

  @Override
  public Rokt.RoktEventCallback get() {
    return provideRoktEventCallback(placementStateBagProvider.get());
  }

  public static SdkModule_Companion_ProvideRoktEventCallbackFactory create(
      Provider<ExecuteStateBag> placementStateBagProvider) {
    return new SdkModule_Companion_ProvideRoktEventCallbackFactory(placementStateBagProvider);
  }

  /**
   * Unlike the state bag factory, no null check is applied to the module's result, so whatever it
   * returns is passed back as is.
   */
  public static Rokt.RoktEventCallback provideRoktEventCallback(
      ExecuteStateBag placementStateBag) {
    return SdkModule.Companion.provideRoktEventCallback(placementStateBag);
  }
}
