/*
 * Builds a BettingRecommendRepository by asking its Provider for a BettingRecommendApi and passing
 * that to DataModule.provideBettingRecommendRepository, so obtaining a repository first obtains
 * the Api it needs.
 */
package com.melvavio.data;

import com.melvavio.data.api.BettingRecommendApi;
import com.melvavio.data.repository.BettingRecommendRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Stores a Provider of the Api rather than an Api, so the Api is requested only when get() runs,
 * once per call.
 */
public final class DataModule_ProvideBettingRecommendRepositoryFactory implements Factory<BettingRecommendRepository> {
  private final DataModule module;

  private final Provider<BettingRecommendApi> bettingRecommendApiProvider;

  public DataModule_ProvideBettingRecommendRepositoryFactory(DataModule module,
      Provider<BettingRecommendApi> bettingRecommendApiProvider) {
    this.module = module;
    this.bettingRecommendApiProvider = bettingRecommendApiProvider;
  }

  @Override
  public BettingRecommendRepository get() {
    // A null from the module method ends in NullPointerException here. A failure inside the Api
    // Provider propagates before the module method is called.
    return Preconditions.checkNotNull(module.provideBettingRecommendRepository(bettingRecommendApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideBettingRecommendRepositoryFactory create(DataModule module,
      Provider<BettingRecommendApi> bettingRecommendApiProvider) {
    return new DataModule_ProvideBettingRecommendRepositoryFactory(module, bettingRecommendApiProvider);
  }

  /**
   * Variant that takes an Api that already exists, with the same null check.
   */
  public static BettingRecommendRepository proxyProvideBettingRecommendRepository(DataModule instance,
      BettingRecommendApi bettingRecommendApi) {
    return Preconditions.checkNotNull(instance.provideBettingRecommendRepository(bettingRecommendApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
