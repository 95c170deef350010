/*
 * Builds the ScoreDetailsFootBallApi through DataModule from a Retrofit fetched each time get()
 * runs, and refuses to return null.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreDetailsFootBallApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideScoreDatailsFootBallApiFactory implements Factory<ScoreDetailsFootBallApi> {
  private final DataModule module;

  /**
   * Stored at construction; asking it for a Retrofit is deferred to get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideScoreDatailsFootBallApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScoreDetailsFootBallApi get() {
    // The module is called on every invocation, so two calls may give two API objects unless the
    // module returns a shared one.
    return Preconditions.checkNotNull(
        module.provideScoreDatailsFootBallApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreDatailsFootBallApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideScoreDatailsFootBallApiFactory(module, retrofitProvider);
  }

  /**
   * Same module call and NullPointerException for a caller that passes Retrofit in directly.
   */
  public static ScoreDetailsFootBallApi proxyProvideScoreDatailsFootBallApi(DataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideScoreDatailsFootBallApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
