/*
 * Supplies a ScoreListESportsApi that DataModule builds from a Retrofit taken from its provider on
 * each get() call, and refuses a null result.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreListESportsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideScoreListESportsApiFactory implements Factory<ScoreListESportsApi> {
  private final DataModule module;

  /**
   * Held unresolved; get() asks it for a Retrofit every time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideScoreListESportsApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScoreListESportsApi get() {
    // The module method runs on each call, so whether callers share one API object is up to the
    // module and the provider wiring.
    return Preconditions.checkNotNull(
        module.provideScoreListESportsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreListESportsApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideScoreListESportsApiFactory(module, retrofitProvider);
  }

  /**
   * Direct variant with Retrofit passed in.
   */
  public static ScoreListESportsApi proxyProvideScoreListESportsApi(DataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideScoreListESportsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
