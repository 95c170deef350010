/*
 * Produces a ScoreDetailsESportsApi from DataModule, passing in a Retrofit fetched from its
 * provider when get() is called. A null result becomes a NullPointerException.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreDetailsESportsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideScoreDetailsESportsApiFactory implements Factory<ScoreDetailsESportsApi> {
  private final DataModule module;

  /**
   * Kept unresolved so the factory can be wired before Retrofit is available.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideScoreDetailsESportsApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScoreDetailsESportsApi get() {
    // No caching: each call gets Retrofit and asks the module again.
    return Preconditions.checkNotNull(
        module.provideScoreDetailsESportsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreDetailsESportsApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideScoreDetailsESportsApiFactory(module, retrofitProvider);
  }

  /**
   * For callers that already hold Retrofit; the same null rule applies.
   */
  public static ScoreDetailsESportsApi proxyProvideScoreDetailsESportsApi(DataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideScoreDetailsESportsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
