/*
 * Creates a SocialCirclesRepository from a SocialCirclesApi supplied by socialCirclesApiProvider,
 * delegating to DataModule.provideSocialCirclesRepository. A null repository is refused. The API
 * lookup happens only when get runs, so creating the factory does not touch the API.
 */
package com.melvavio.data;

import com.melvavio.data.api.SocialCirclesApi;
import com.melvavio.data.repository.SocialCirclesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSocialCirclesRepositoryFactory implements Factory<SocialCirclesRepository> {
  private final DataModule module;

  /**
   * A provider rather than an instance, so the API is resolved at each get.
   */
  private final Provider<SocialCirclesApi> socialCirclesApiProvider;

  public DataModule_ProvideSocialCirclesRepositoryFactory(DataModule module,
      Provider<SocialCirclesApi> socialCirclesApiProvider) {
    this.module = module;
    this.socialCirclesApiProvider = socialCirclesApiProvider;
  }

  @Override
  public SocialCirclesRepository get() {
    // Both the API lookup and the module call are repeated per call with no caching; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSocialCirclesRepository(socialCirclesApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideSocialCirclesRepositoryFactory create(DataModule module,
      Provider<SocialCirclesApi> socialCirclesApiProvider) {
    return new DataModule_ProvideSocialCirclesRepositoryFactory(module, socialCirclesApiProvider);
  }

  public static SocialCirclesRepository proxyProvideSocialCirclesRepository(DataModule instance,
      SocialCirclesApi socialCirclesApi) {
    // Accepts an already built API in place of a provider and applies the same null check.
    return Preconditions.checkNotNull(instance.provideSocialCirclesRepository(socialCirclesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
