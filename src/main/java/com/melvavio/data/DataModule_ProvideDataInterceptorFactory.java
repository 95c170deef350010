/*
 * Supplies a ParameterInterceptor straight from DataModule.provideDataInterceptor. That method
 * takes no inputs, so this factory needs no Provider.
 */
package com.melvavio.data;

import com.melvavio.data.interceptor.ParameterInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDataInterceptorFactory implements Factory<ParameterInterceptor> {
  private final DataModule module;

  public DataModule_ProvideDataInterceptorFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ParameterInterceptor get() {
    // The module method is called anew on each get(); whether it yields the same interceptor every
    // time is up to that method. A null is rejected with NullPointerException.
    return Preconditions.checkNotNull(module.provideDataInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideDataInterceptorFactory create(DataModule module) {
    return new DataModule_ProvideDataInterceptorFactory(module);
  }

  public static ParameterInterceptor proxyProvideDataInterceptor(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideDataInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
