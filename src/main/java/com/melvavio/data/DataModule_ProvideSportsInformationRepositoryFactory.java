/*
 * Builds a SportsInformationRepository from a SportsInformationApi obtained through
 * sportsInformationApiProvider, by calling DataModule.provideSportsInformationRepository. A null
 * result is refused. The API is pulled only inside get, so an error while producing it shows up at
 * the first get and not at create.
 */
package com.melvavio.data;

import com.melvavio.data.api.SportsInformationApi;
import com.melvavio.data.repository.SportsInformationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSportsInformationRepositoryFactory implements Factory<SportsInformationRepository> {
  private final DataModule module;

  /**
   * Held as a provider so the API is looked up lazily on every get.
   */
  private final Provider<SportsInformationApi> sportsInformationApiProvider;

  public DataModule_ProvideSportsInformationRepositoryFactory(DataModule module,
      Provider<SportsInformationApi> sportsInformationApiProvider) {
    this.module = module;
    this.sportsInformationApiProvider = sportsInformationApiProvider;
  }

  @Override
  public SportsInformationRepository get() {
    // Each call asks the provider and the module again and caches neither; a null repository
    // throws NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideSportsInformationRepository(sportsInformationApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideSportsInformationRepositoryFactory create(DataModule module,
      Provider<SportsInformationApi> sportsInformationApiProvider) {
    return new DataModule_ProvideSportsInformationRepositoryFactory(module, sportsInformationApiProvider);
  }

  public static SportsInformationRepository proxyProvideSportsInformationRepository(DataModule instance,
      SportsInformationApi sportsInformationApi) {
    // Wraps an API the caller already has, applying the same non-null requirement as get.
    return Preconditions.checkNotNull(instance.provideSportsInformationRepository(sportsInformationApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
