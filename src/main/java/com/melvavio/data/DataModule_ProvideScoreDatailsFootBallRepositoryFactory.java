/*
 * Provides a ScoreDetailsFootBallRepository by giving DataModule a ScoreDetailsFootBallApi from a
 * provider. Construction through create() only stores both collaborators. The API is pulled and
 * the repository built when get() is called, and a null repository ends in a NullPointerException.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreDetailsFootBallApi;
import com.melvavio.data.repository.ScoreDetailsFootBallRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideScoreDatailsFootBallRepositoryFactory implements Factory<ScoreDetailsFootBallRepository> {
  private final DataModule module;

  /**
   * Its get() runs before the module method on each call.
   */
  private final Provider<ScoreDetailsFootBallApi> scoreDetailsFootBallApiProvider;

  public DataModule_ProvideScoreDatailsFootBallRepositoryFactory(DataModule module,
      Provider<ScoreDetailsFootBallApi> scoreDetailsFootBallApiProvider) {
    this.module = module;
    this.scoreDetailsFootBallApiProvider = scoreDetailsFootBallApiProvider;
  }

  @Override
  public ScoreDetailsFootBallRepository get() {
    // Nothing here remembers the last repository, so each repeated call reaches the module.
    return Preconditions.checkNotNull(
        module.provideScoreDatailsFootBallRepository(scoreDetailsFootBallApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreDatailsFootBallRepositoryFactory create(DataModule module,
      Provider<ScoreDetailsFootBallApi> scoreDetailsFootBallApiProvider) {
    return new DataModule_ProvideScoreDatailsFootBallRepositoryFactory(module, scoreDetailsFootBallApiProvider);
  }

  /**
   * Static form that takes the API object itself.
   */
  public static ScoreDetailsFootBallRepository proxyProvideScoreDatailsFootBallRepository(
      DataModule instance, ScoreDetailsFootBallApi scoreDetailsFootBallApi) {
    return Preconditions.checkNotNull(
        instance.provideScoreDatailsFootBallRepository(scoreDetailsFootBallApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
