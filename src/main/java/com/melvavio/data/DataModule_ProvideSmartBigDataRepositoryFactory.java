/*
 * Builds a SmartBigDataRepository from a SmartBigDataApi pulled out of smartBigDataApiProvider, by
 * way of DataModule.provideSmartBigDataRepository. A null repository is refused. The API is
 * resolved only inside get, so building the factory through create has no side effects on the API.
 */
package com.melvavio.data;

import com.melvavio.data.api.SmartBigDataApi;
import com.melvavio.data.repository.SmartBigDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSmartBigDataRepositoryFactory implements Factory<SmartBigDataRepository> {
  private final DataModule module;

  /**
   * Stored as a provider so the API is fetched lazily at each get.
   */
  private final Provider<SmartBigDataApi> smartBigDataApiProvider;

  public DataModule_ProvideSmartBigDataRepositoryFactory(DataModule module,
      Provider<SmartBigDataApi> smartBigDataApiProvider) {
    this.module = module;
    this.smartBigDataApiProvider = smartBigDataApiProvider;
  }

  @Override
  public SmartBigDataRepository get() {
    // Each call repeats both the API lookup and the module call; a null result throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideSmartBigDataRepository(smartBigDataApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideSmartBigDataRepositoryFactory create(DataModule module,
      Provider<SmartBigDataApi> smartBigDataApiProvider) {
    return new DataModule_ProvideSmartBigDataRepositoryFactory(module, smartBigDataApiProvider);
  }

  public static SmartBigDataRepository proxyProvideSmartBigDataRepository(DataModule instance,
      SmartBigDataApi smartBigDataApi) {
    // For callers that already hold the API; the non-null rule matches get.
    return Preconditions.checkNotNull(instance.provideSmartBigDataRepository(smartBigDataApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
