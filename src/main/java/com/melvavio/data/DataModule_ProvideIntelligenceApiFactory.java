/*
 * Creates IntelligenceApi objects by passing a Retrofit from retrofitProvider to
 * DataModule.provideIntelligenceApi and refusing a null result.
 */
package com.melvavio.data;

import com.melvavio.data.api.IntelligenceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Nothing is cached between calls, so each get() asks the Retrofit Provider and the module method
 * again.
 */
public final class DataModule_ProvideIntelligenceApiFactory implements Factory<IntelligenceApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideIntelligenceApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IntelligenceApi get() {
    // A null from the module method becomes a NullPointerException with this message. An exception
    // from retrofitProvider.get() surfaces before the module is called.
    return Preconditions.checkNotNull(module.provideIntelligenceApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideIntelligenceApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideIntelligenceApiFactory(module, retrofitProvider);
  }

  /**
   * Direct counterpart of get() for a caller that already has a Retrofit.
   */
  public static IntelligenceApi proxyProvideIntelligenceApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideIntelligenceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
