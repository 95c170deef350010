/*
 * Supplies SignInterceptor instances from DataModule.provideSignInterceptor. That method takes no
 * arguments, so the factory holds only the module.
 */
package com.melvavio.data;

import com.melvavio.data.interceptor.SignInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideSignInterceptorFactory implements Factory<SignInterceptor> {
  private final DataModule module;

  public DataModule_ProvideSignInterceptorFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public SignInterceptor get() {
    // Calls the module on every request with no caching here; a null return throws
    // NullPointerException instead of reaching the injection site.
    return Preconditions.checkNotNull(module.provideSignInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideSignInterceptorFactory create(DataModule module) {
    return new DataModule_ProvideSignInterceptorFactory(module);
  }

  public static SignInterceptor proxyProvideSignInterceptor(DataModule instance) {
    // Same null rule as get, for callers with a module instance in hand.
    return Preconditions.checkNotNull(instance.provideSignInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
