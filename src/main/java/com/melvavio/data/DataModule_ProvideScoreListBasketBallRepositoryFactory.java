/*
 * Builds a ScoreListBasketBallRepository by passing DataModule the ScoreListBasketBallApi from a
 * provider. The API lookup, the module call and the null check all happen in get(), in that order.
 * The constructor and create() only store references.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreListBasketBallApi;
import com.melvavio.data.repository.ScoreListBasketBallRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideScoreListBasketBallRepositoryFactory implements Factory<ScoreListBasketBallRepository> {
  private final DataModule module;

  /**
   * Not queried until get(); whatever it returns goes straight to the module.
   */
  private final Provider<ScoreListBasketBallApi> scoreListBasketBallApiProvider;

  public DataModule_ProvideScoreListBasketBallRepositoryFactory(DataModule module,
      Provider<ScoreListBasketBallApi> scoreListBasketBallApiProvider) {
    this.module = module;
    this.scoreListBasketBallApiProvider = scoreListBasketBallApiProvider;
  }

  @Override
  public ScoreListBasketBallRepository get() {
    // If the module returns null, a NullPointerException with this message is thrown, so no caller
    // sees null.
    return Preconditions.checkNotNull(
        module.provideScoreListBasketBallRepository(scoreListBasketBallApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreListBasketBallRepositoryFactory create(DataModule module,
      Provider<ScoreListBasketBallApi> scoreListBasketBallApiProvider) {
    return new DataModule_ProvideScoreListBasketBallRepositoryFactory(module, scoreListBasketBallApiProvider);
  }

  /**
   * Same path, with the API supplied by the caller.
   */
  public static ScoreListBasketBallRepository proxyProvideScoreListBasketBallRepository(
      DataModule instance, ScoreListBasketBallApi scoreListBasketBallApi) {
    return Preconditions.checkNotNull(
        instance.provideScoreListBasketBallRepository(scoreListBasketBallApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
