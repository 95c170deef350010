/*
 * Produces DataBaseFootBallApi objects from DataModule.provideDataBaseFootBallApi, passing it the
 * Retrofit obtained from retrofitProvider on every request.
 */
package com.melvavio.data;

import com.melvavio.data.api.DataBaseFootBallApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds only the module and a Retrofit Provider; no Api is stored, so two get() calls both reach
 * the module method.
 */
public final class DataModule_ProvideDataBaseFootBallApiFactory implements Factory<DataBaseFootBallApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideDataBaseFootBallApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DataBaseFootBallApi get() {
    // The Retrofit is fetched first, then the module method runs, and a null result becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideDataBaseFootBallApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideDataBaseFootBallApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideDataBaseFootBallApiFactory(module, retrofitProvider);
  }

  /**
   * Direct form for callers that already hold a Retrofit; the same null rule applies.
   */
  public static DataBaseFootBallApi proxyProvideDataBaseFootBallApi(DataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideDataBaseFootBallApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
