/*
 * Produces a ScoreListTennisApi from a Retrofit supplied by retrofitProvider through
 * DataModule.provideScoreListTennisApi. A null result is rejected. The factory is made through
 * create and queried through get.
 */
package com.melvavio.data;

import com.melvavio.data.api.ScoreListTennisApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideScoreListTennisApiFactory implements Factory<ScoreListTennisApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideScoreListTennisApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScoreListTennisApi get() {
    // The Retrofit is fetched on every call and not stored; if the module returns null,
    // Preconditions throws NullPointerException rather than handing null to the injection site.
    return Preconditions.checkNotNull(module.provideScoreListTennisApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideScoreListTennisApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideScoreListTennisApiFactory(module, retrofitProvider);
  }

  public static ScoreListTennisApi proxyProvideScoreListTennisApi(DataModule instance,
      Retrofit retrofit) {
    // Direct path for callers holding a Retrofit; the null rule is the same as in get.
    return Preconditions.checkNotNull(instance.provideScoreListTennisApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
