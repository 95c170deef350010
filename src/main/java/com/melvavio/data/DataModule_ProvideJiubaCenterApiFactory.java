/*
 * Hands out a JiubaCenterApi that DataModule builds from a Retrofit instance, and checks it for
 * null before returning it. The Retrofit is taken from its provider inside get(), not at
 * construction, so the factory can be wired before any Retrofit exists.
 */
package com.melvavio.data;

import com.melvavio.data.api.JiubaCenterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideJiubaCenterApiFactory implements Factory<JiubaCenterApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideJiubaCenterApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JiubaCenterApi get() {
    // Each call runs the module method again, since this class caches nothing. A null result
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideJiubaCenterApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideJiubaCenterApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideJiubaCenterApiFactory(module, retrofitProvider);
  }

  public static JiubaCenterApi proxyProvideJiubaCenterApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideJiubaCenterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
