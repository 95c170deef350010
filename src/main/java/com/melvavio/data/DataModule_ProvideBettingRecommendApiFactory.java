/*
 * Supplies BettingRecommendApi instances by passing a Retrofit from its Provider to
 * DataModule.provideBettingRecommendApi and rejecting a null result.
 */
package com.melvavio.data;

import com.melvavio.data.api.BettingRecommendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Caches nothing: each get() fetches a Retrofit and calls the module method again.
 */
public final class DataModule_ProvideBettingRecommendApiFactory implements Factory<BettingRecommendApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideBettingRecommendApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BettingRecommendApi get() {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // method returns null, so get() never returns null.
    return Preconditions.checkNotNull(module.provideBettingRecommendApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideBettingRecommendApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideBettingRecommendApiFactory(module, retrofitProvider);
  }

  /**
   * Makes the same call with the same null check as get(), but takes a Retrofit directly instead
   * of from a Provider.
   */
  public static BettingRecommendApi proxyProvideBettingRecommendApi(DataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideBettingRecommendApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
