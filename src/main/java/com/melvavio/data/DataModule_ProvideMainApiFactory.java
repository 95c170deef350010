/*
 * Produces the MainApi from DataModule using a Retrofit supplied on demand, and refuses a null
 * result.
 */
package com.melvavio.data;

import com.melvavio.data.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideMainApiFactory implements Factory<MainApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideMainApiFactory(DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainApi get() {
    // Retrofit is requested at this moment, so a change in what its provider returns shows up on
    // the next call. Nothing is stored between calls.
    return Preconditions.checkNotNull(
        module.provideMainApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideMainApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideMainApiFactory(module, retrofitProvider);
  }

  /**
   * Direct route that takes the Retrofit itself, with the same NullPointerException on null.
   */
  public static MainApi proxyProvideMainApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideMainApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
