/*
 * Assembles the OkHttpClient by handing DataModule a ParameterInterceptor and a SignInterceptor,
 * each drawn from its own provider. How the two are installed on the client is decided inside the
 * module. This class only gathers them and checks that the result is not null.
 */
package com.melvavio.data;

import com.melvavio.data.interceptor.ParameterInterceptor;
import com.melvavio.data.interceptor.SignInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;

  /**
   * Fills the first argument of provideOkHttpClient, so the order must match the module method's
   * parameters.
   */
  private final Provider<ParameterInterceptor> dataInterceptorProvider;

  private final Provider<SignInterceptor> signInterceptorProvider;

  public DataModule_ProvideOkHttpClientFactory(DataModule module,
      Provider<ParameterInterceptor> dataInterceptorProvider,
      Provider<SignInterceptor> signInterceptorProvider) {
    this.module = module;
    this.dataInterceptorProvider = dataInterceptorProvider;
    this.signInterceptorProvider = signInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the ParameterInterceptor is requested before the
    // SignInterceptor on every call.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(dataInterceptorProvider.get(), signInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideOkHttpClientFactory create(DataModule module,
      Provider<ParameterInterceptor> dataInterceptorProvider,
      Provider<SignInterceptor> signInterceptorProvider) {
    return new DataModule_ProvideOkHttpClientFactory(module, dataInterceptorProvider, signInterceptorProvider);
  }

  /**
   * Bypasses both providers for callers that already hold the interceptors.
   */
  public static OkHttpClient proxyProvideOkHttpClient(DataModule instance,
      ParameterInterceptor dataInterceptor, SignInterceptor signInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(dataInterceptor, signInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
