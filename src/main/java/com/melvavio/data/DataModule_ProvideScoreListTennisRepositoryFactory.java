/*
 * Creates a ScoreListTennisRepository by handing a ScoreListTennisApi, obtained from
 * scoreListTennisApiProvider, to DataModule.provideScoreListTennisRepository. Nothing is resolved
 * at construction: the API is pulled only inside get. A null repository from the module is
 * refused.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreListTennisApi;
import com.melvavio.data.repository.ScoreListTennisRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideScoreListTennisRepositoryFactory implements Factory<ScoreListTennisRepository> {
  private final DataModule module;

  /**
   * Held as a provider so the API is looked up at each get, not when the factory is built.
   */
  private final Provider<ScoreListTennisApi> scoreListTennisApiProvider;

  public DataModule_ProvideScoreListTennisRepositoryFactory(DataModule module,
      Provider<ScoreListTennisApi> scoreListTennisApiProvider) {
    this.module = module;
    this.scoreListTennisApiProvider = scoreListTennisApiProvider;
  }

  @Override
  public ScoreListTennisRepository get() {
    // Every call repeats the API lookup and the module call, caching neither; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideScoreListTennisRepository(scoreListTennisApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreListTennisRepositoryFactory create(DataModule module,
      Provider<ScoreListTennisApi> scoreListTennisApiProvider) {
    return new DataModule_ProvideScoreListTennisRepositoryFactory(module, scoreListTennisApiProvider);
  }

  public static ScoreListTennisRepository proxyProvideScoreListTennisRepository(DataModule instance,
      ScoreListTennisApi scoreListTennisApi) {
    // Wraps an API supplied by the caller instead of a provider, keeping the same non-null
    // requirement.
    return Preconditions.checkNotNull(instance.provideScoreListTennisRepository(scoreListTennisApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
