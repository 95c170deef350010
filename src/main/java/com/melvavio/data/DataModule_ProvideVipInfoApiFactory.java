/*
 * Produces a VipInfoApi by passing a Retrofit from retrofitProvider to
 * DataModule.provideVipInfoApi, and refuses a null result. The factory comes from create and the
 * API from get.
 */
package com.melvavio.data;

import com.melvavio.data.api.VipInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideVipInfoApiFactory implements Factory<VipInfoApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideVipInfoApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipInfoApi get() {
    // Asks for a Retrofit on every call and stores nothing; a null API from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideVipInfoApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideVipInfoApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideVipInfoApiFactory(module, retrofitProvider);
  }

  public static VipInfoApi proxyProvideVipInfoApi(DataModule instance, Retrofit retrofit) {
    // For callers that already hold a Retrofit, with the same check as get.
    return Preconditions.checkNotNull(instance.provideVipInfoApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
