/*
 * Builds an ExecuteStateBag from the application state repository and the execute id by delegating
 * to SdkModule.Companion, and rejects a null result with checkNotNullFromProvides. get() reads
 * both providers and calls the module method again each time it runs. The component wraps this
 * factory in DoubleCheck, so there only the first call reaches the module.
 */
package com.raltetia.roktsdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.ExecuteStateBag;

import javax.inject.Provider;

public final class SdkModule_Companion_ProvideExecuteStateBagFactory implements Factory<ExecuteStateBag> {
  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  private final Provider<String> executeIdProvider;

  public SdkModule_Companion_ProvideExecuteStateBagFactory(
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<String> executeIdProvider) {
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.executeIdProvider = executeIdProvider;
  }

  @Override
  public ExecuteStateBag get() {
    return provideExecuteStateBag(applicationStateRepositoryProvider.get(), executeIdProvider.get());
  }

  public static SdkModule_Companion_ProvideExecuteStateBagFactory create(
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<String> executeIdProvider) {
    return new SdkModule_Companion_ProvideExecuteStateBagFactory(applicationStateRepositoryProvider, executeIdProvider);
  }

  /**
   * Static so a caller with both values in hand can skip the providers; a null from the module
   * method throws a NullPointerException.
   */
  public static ExecuteStateBag provideExecuteStateBag(
      ApplicationStateRepository applicationStateRepository, String executeId) {
    return Preconditions.checkNotNullFromProvides(SdkModule.Companion.provideExecuteStateBag(applicationStateRepository, executeId));
  }
}
