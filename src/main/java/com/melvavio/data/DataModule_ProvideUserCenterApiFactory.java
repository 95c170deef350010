/*
 * Produces a UserCenterApi by giving a Retrofit from retrofitProvider to
 * DataModule.provideUserCenterApi, and refuses a null result. Create builds the factory, and get
 * supplies the API on demand.
 */
package com.melvavio.data;

import com.melvavio.data.api.UserCenterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideUserCenterApiFactory implements Factory<UserCenterApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideUserCenterApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserCenterApi get() {
    // The Retrofit is fetched on each call and not retained; a null from the module throws
    // NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNull(module.provideUserCenterApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideUserCenterApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideUserCenterApiFactory(module, retrofitProvider);
  }

  public static UserCenterApi proxyProvideUserCenterApi(DataModule instance, Retrofit retrofit) {
    // Same null check as get, for a Retrofit the caller already holds.
    return Preconditions.checkNotNull(instance.provideUserCenterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
