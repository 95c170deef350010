/*
 * Produces a ScoreListFootBallApi by passing a Retrofit from retrofitProvider to
 * DataModule.provideScoreListFootBallApi, and refuses a null result. Callers build the factory
 * through create and call get each time the API is injected.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreListFootBallApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideScoreListFootBallApiFactory implements Factory<ScoreListFootBallApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideScoreListFootBallApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScoreListFootBallApi get() {
    // Asks the provider for a Retrofit on every call and keeps nothing, so any reuse of instances
    // is decided outside this class; a null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideScoreListFootBallApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreListFootBallApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideScoreListFootBallApiFactory(module, retrofitProvider);
  }

  public static ScoreListFootBallApi proxyProvideScoreListFootBallApi(DataModule instance,
      Retrofit retrofit) {
    // Same check as get, but the caller already holds the Retrofit.
    return Preconditions.checkNotNull(instance.provideScoreListFootBallApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
