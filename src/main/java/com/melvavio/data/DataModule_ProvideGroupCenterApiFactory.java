/*
 * Turns a Retrofit from its Provider into a GroupCenterApi through
 * DataModule.provideGroupCenterApi and fails fast on a null result.
 */
package com.melvavio.data;

import com.melvavio.data.api.GroupCenterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Both fields are final and set once; the factory keeps no GroupCenterApi between calls.
 */
public final class DataModule_ProvideGroupCenterApiFactory implements Factory<GroupCenterApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideGroupCenterApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupCenterApi get() {
    // Order of work: retrofitProvider.get(), then the module method, then the null check with this
    // message.
    return Preconditions.checkNotNull(module.provideGroupCenterApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideGroupCenterApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideGroupCenterApiFactory(module, retrofitProvider);
  }

  /**
   * Same as get(), but with the Retrofit passed in.
   */
  public static GroupCenterApi proxyProvideGroupCenterApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideGroupCenterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
