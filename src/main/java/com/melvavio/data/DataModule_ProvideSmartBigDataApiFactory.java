/*
 * Produces a SmartBigDataApi by giving a Retrofit from retrofitProvider to
 * DataModule.provideSmartBigDataApi. A null result is refused. Create builds the factory, and get
 * yields the API each time it is injected.
 */
package com.melvavio.data;

import com.melvavio.data.api.SmartBigDataApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideSmartBigDataApiFactory implements Factory<SmartBigDataApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideSmartBigDataApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SmartBigDataApi get() {
    // The Retrofit is requested anew on each call and not kept; a null API from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideSmartBigDataApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideSmartBigDataApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideSmartBigDataApiFactory(module, retrofitProvider);
  }

  public static SmartBigDataApi proxyProvideSmartBigDataApi(DataModule instance, Retrofit retrofit) {
    // Takes an existing Retrofit directly, with the same null check as get.
    return Preconditions.checkNotNull(instance.provideSmartBigDataApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
