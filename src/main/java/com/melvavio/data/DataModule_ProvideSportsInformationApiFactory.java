/*
 * Produces a SportsInformationApi by handing a Retrofit from retrofitProvider to
 * DataModule.provideSportsInformationApi. A null result is refused. Callers make the factory
 * through create and read the API through get whenever it is injected.
 */
package com.melvavio.data;

import com.melvavio.data.api.SportsInformationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideSportsInformationApiFactory implements Factory<SportsInformationApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideSportsInformationApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SportsInformationApi get() {
    // Requests a Retrofit on each call without keeping it; if the module returns null,
    // Preconditions throws NullPointerException instead of passing null on.
    return Preconditions.checkNotNull(module.provideSportsInformationApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideSportsInformationApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideSportsInformationApiFactory(module, retrofitProvider);
  }

  public static SportsInformationApi proxyProvideSportsInformationApi(DataModule instance,
      Retrofit retrofit) {
    // Direct route for callers already holding a Retrofit, with the same null rule.
    return Preconditions.checkNotNull(instance.provideSportsInformationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
