/*
 * Makes a ScoreListESportsRepository through DataModule from the ScoreListESportsApi its provider
 * hands back, and checks the result for null. Construction only stores the module and provider, so
 * nothing is built until get() is called.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreListESportsApi;
import com.melvavio.data.repository.ScoreListESportsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideScoreListESportsRepositoryFactory implements Factory<ScoreListESportsRepository> {
  private final DataModule module;

  /**
   * Asked for an API on every get() call, just before the module method runs.
   */
  private final Provider<ScoreListESportsApi> scoreListESportsApiProvider;

  public DataModule_ProvideScoreListESportsRepositoryFactory(DataModule module,
      Provider<ScoreListESportsApi> scoreListESportsApiProvider) {
    this.module = module;
    this.scoreListESportsApiProvider = scoreListESportsApiProvider;
  }

  @Override
  public ScoreListESportsRepository get() {
    // A null repository causes a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideScoreListESportsRepository(scoreListESportsApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreListESportsRepositoryFactory create(DataModule module,
      Provider<ScoreListESportsApi> scoreListESportsApiProvider) {
    return new DataModule_ProvideScoreListESportsRepositoryFactory(module, scoreListESportsApiProvider);
  }

  /**
   * Same module call and check for a caller that already holds the API.
   */
  public static ScoreListESportsRepository proxyProvideScoreListESportsRepository(DataModule instance,
      ScoreListESportsApi scoreListESportsApi) {
    return Preconditions.checkNotNull(
        instance.provideScoreListESportsRepository(scoreListESportsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
