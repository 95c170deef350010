/*
 * Dagger factory for the Retrofit of DataModule, built from an OkHttpClient and a Gson taken from
 * two providers. Each get() pulls both inputs, passes them to provideRetrofit() and rejects a null
 * result with NullPointerException. proxyProvideRetrofit() does the same with inputs the caller
 * already holds.
 */
package com.melvavio.data;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DataModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final DataModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public DataModule_ProvideRetrofitFactory(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked on every call, client first, so whether the same client and Gson
    // come back depends on how those providers are bound.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideRetrofitFactory create(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new DataModule_ProvideRetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideRetrofit(DataModule instance, OkHttpClient okHttpClient,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
