/*
 * Produces a SocialCirclesApi by passing a Retrofit from retrofitProvider to
 * DataModule.provideSocialCirclesApi, and refuses a null result. The factory is obtained through
 * create and asked for the API through get.
 */
package com.melvavio.data;

import com.melvavio.data.api.SocialCirclesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideSocialCirclesApiFactory implements Factory<SocialCirclesApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideSocialCirclesApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SocialCirclesApi get() {
    // Fetches a Retrofit on every call and stores nothing, so any reuse depends on bindings
    // outside this class; a null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSocialCirclesApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideSocialCirclesApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideSocialCirclesApiFactory(module, retrofitProvider);
  }

  public static SocialCirclesApi proxyProvideSocialCirclesApi(DataModule instance,
      Retrofit retrofit) {
    // Same as get, with a Retrofit supplied by the caller.
    return Preconditions.checkNotNull(instance.provideSocialCirclesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
