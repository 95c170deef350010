/*
 * Yields a ScoreListBasketBallApi that DataModule builds from a Retrofit requested at call time,
 * with null rejected.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreListBasketBallApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideScoreListBasketBallApiFactory implements Factory<ScoreListBasketBallApi> {
  private final DataModule module;

  /**
   * Stored as a provider so that Retrofit is obtained inside get(), not when the factory is made.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideScoreListBasketBallApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScoreListBasketBallApi get() {
    // Each call repeats the module call. A null result throws NullPointerException with this
    // message rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideScoreListBasketBallApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreListBasketBallApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideScoreListBasketBallApiFactory(module, retrofitProvider);
  }

  /**
   * Static counterpart that takes the module and Retrofit explicitly.
   */
  public static ScoreListBasketBallApi proxyProvideScoreListBasketBallApi(DataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideScoreListBasketBallApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
