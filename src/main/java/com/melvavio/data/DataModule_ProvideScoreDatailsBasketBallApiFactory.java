/*
 * Provides a ScoreDetailsBasketBallApi by having DataModule build it from a Retrofit obtained at
 * call time, and rejects null. It calls the module method by its exact name,
 * provideScoreDatailsBasketBallApi, so renaming that method means changing this class too.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreDetailsBasketBallApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideScoreDatailsBasketBallApiFactory implements Factory<ScoreDetailsBasketBallApi> {
  private final DataModule module;

  /**
   * Read only inside get(), never in the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideScoreDatailsBasketBallApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScoreDetailsBasketBallApi get() {
    // A null from the module raises NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideScoreDatailsBasketBallApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreDatailsBasketBallApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideScoreDatailsBasketBallApiFactory(module, retrofitProvider);
  }

  /**
   * Static variant for a caller that holds the module and Retrofit.
   */
  public static ScoreDetailsBasketBallApi proxyProvideScoreDatailsBasketBallApi(DataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideScoreDatailsBasketBallApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
