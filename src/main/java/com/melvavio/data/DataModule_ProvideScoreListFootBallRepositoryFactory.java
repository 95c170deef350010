/*
 * Builds a ScoreListFootBallRepository from a ScoreListFootBallApi and delegates to
 * DataModule.provideScoreListFootBallRepository, refusing a null result. The API is requested from
 * its provider only when get runs, not when create builds the factory. So a failure in producing
 * the API appears at the first get call.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreListFootBallApi;
import com.melvavio.data.repository.ScoreListFootBallRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideScoreListFootBallRepositoryFactory implements Factory<ScoreListFootBallRepository> {
  private final DataModule module;

  /**
   * Kept as a provider rather than an API instance, so the API is resolved lazily on each get.
   */
  private final Provider<ScoreListFootBallApi> scoreListFootBallApiProvider;

  public DataModule_ProvideScoreListFootBallRepositoryFactory(DataModule module,
      Provider<ScoreListFootBallApi> scoreListFootBallApiProvider) {
    this.module = module;
    this.scoreListFootBallApiProvider = scoreListFootBallApiProvider;
  }

  @Override
  public ScoreListFootBallRepository get() {
    // Each call asks the API provider again and calls the module again; a null repository throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideScoreListFootBallRepository(scoreListFootBallApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreListFootBallRepositoryFactory create(DataModule module,
      Provider<ScoreListFootBallApi> scoreListFootBallApiProvider) {
    return new DataModule_ProvideScoreListFootBallRepositoryFactory(module, scoreListFootBallApiProvider);
  }

  public static ScoreListFootBallRepository proxyProvideScoreListFootBallRepository(DataModule instance,
      ScoreListFootBallApi scoreListFootBallApi) {
    // Skips the provider and wraps an API the caller already has, with the same null check.
    return Preconditions.checkNotNull(instance.provideScoreListFootBallRepository(scoreListFootBallApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
