/*
 * Turns a ScoreDetailsBasketBallApi, drawn from a provider, into a
 * ScoreDetailsBasketBallRepository through DataModule. The provider is only consulted when get()
 * runs, so this factory can be created before any API object exists.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreDetailsBasketBallApi;
import com.melvavio.data.repository.ScoreDetailsBasketBallRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideScoreDatailsBasketBallRepositoryFactory implements Factory<ScoreDetailsBasketBallRepository> {
  private final DataModule module;

  /**
   * Whatever this provider returns on each request is what the new repository receives.
   */
  private final Provider<ScoreDetailsBasketBallApi> scoreDetailsBasketBallApiProvider;

  public DataModule_ProvideScoreDatailsBasketBallRepositoryFactory(DataModule module,
      Provider<ScoreDetailsBasketBallApi> scoreDetailsBasketBallApiProvider) {
    this.module = module;
    this.scoreDetailsBasketBallApiProvider = scoreDetailsBasketBallApiProvider;
  }

  @Override
  public ScoreDetailsBasketBallRepository get() {
    // Gets the API, calls the module, then rejects null with a NullPointerException. No instance
    // is cached between calls.
    return Preconditions.checkNotNull(
        module.provideScoreDatailsBasketBallRepository(scoreDetailsBasketBallApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreDatailsBasketBallRepositoryFactory create(DataModule module,
      Provider<ScoreDetailsBasketBallApi> scoreDetailsBasketBallApiProvider) {
    return new DataModule_ProvideScoreDatailsBasketBallRepositoryFactory(module, scoreDetailsBasketBallApiProvider);
  }

  /**
   * Does the module call and null check without a provider, taking the API as given.
   */
  public static ScoreDetailsBasketBallRepository proxyProvideScoreDatailsBasketBallRepository(
      DataModule instance, ScoreDetailsBasketBallApi scoreDetailsBasketBallApi) {
    return Preconditions.checkNotNull(
        instance.provideScoreDatailsBasketBallRepository(scoreDetailsBasketBallApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
