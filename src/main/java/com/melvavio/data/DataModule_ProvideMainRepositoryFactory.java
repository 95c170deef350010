/*
 * Creates a MainRepository by passing a MainApi, taken from its provider, to DataModule. A null
 * return becomes a NullPointerException.
 */
package com.melvavio.data;

import com.melvavio.data.api.MainApi;
import com.melvavio.data.repository.MainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMainRepositoryFactory implements Factory<MainRepository> {
  private final DataModule module;

  /**
   * Only stored here; it is not asked for an instance until get() runs.
   */
  private final Provider<MainApi> mainApiProvider;

  public DataModule_ProvideMainRepositoryFactory(DataModule module,
      Provider<MainApi> mainApiProvider) {
    this.module = module;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public MainRepository get() {
    // This class keeps no instance, so each call reaches the module again.
    return Preconditions.checkNotNull(
        module.provideMainRepository(mainApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideMainRepositoryFactory create(DataModule module,
      Provider<MainApi> mainApiProvider) {
    return new DataModule_ProvideMainRepositoryFactory(module, mainApiProvider);
  }

  /**
   * Takes the MainApi directly instead of a provider and applies the same null check.
   */
  public static MainRepository proxyProvideMainRepository(DataModule instance, MainApi mainApi) {
    return Preconditions.checkNotNull(
        instance.provideMainRepository(mainApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
