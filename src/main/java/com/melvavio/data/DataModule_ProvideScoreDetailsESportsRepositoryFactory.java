/*
 * Creates a ScoreDetailsESportsRepository by handing DataModule the ScoreDetailsESportsApi its
 * provider returns. The repository therefore sits after the ESports details API in the chain of
 * objects built on demand. The result is checked for null before it is handed out.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreDetailsESportsApi;
import com.melvavio.data.repository.ScoreDetailsESportsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideScoreDetailsESportsRepositoryFactory implements Factory<ScoreDetailsESportsRepository> {
  private final DataModule module;

  /**
   * Consulted once per get() call, never in the constructor.
   */
  private final Provider<ScoreDetailsESportsApi> scoreDetailsESportsApiProvider;

  public DataModule_ProvideScoreDetailsESportsRepositoryFactory(DataModule module,
      Provider<ScoreDetailsESportsApi> scoreDetailsESportsApiProvider) {
    this.module = module;
    this.scoreDetailsESportsApiProvider = scoreDetailsESportsApiProvider;
  }

  @Override
  public ScoreDetailsESportsRepository get() {
    // A null from provideScoreDetailsESportsRepository stops here with the message shown.
    return Preconditions.checkNotNull(
        module.provideScoreDetailsESportsRepository(scoreDetailsESportsApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreDetailsESportsRepositoryFactory create(DataModule module,
      Provider<ScoreDetailsESportsApi> scoreDetailsESportsApiProvider) {
    return new DataModule_ProvideScoreDetailsESportsRepositoryFactory(module, scoreDetailsESportsApiProvider);
  }

  /**
   * Same build and check, with the API object passed in directly.
   */
  public static ScoreDetailsESportsRepository proxyProvideScoreDetailsESportsRepository(
      DataModule instance, ScoreDetailsESportsApi scoreDetailsESportsApi) {
    return Preconditions.checkNotNull(
        instance.provideScoreDetailsESportsRepository(scoreDetailsESportsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
