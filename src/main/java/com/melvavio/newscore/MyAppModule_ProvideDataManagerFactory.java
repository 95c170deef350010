package com.melvavio.newscore;

import com.melvavio.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DataManager. It has no provider inputs; DaggerMyAppComponent wraps it in
 * DoubleCheck, so the module's method runs once per component.
 */
public final class MyAppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final MyAppModule module;

  public MyAppModule_ProvideDataManagerFactory(MyAppModule module) {
    this.module = module;
  }

  @Override
  public DataManager get() {
    return Preconditions.checkNotNull(module.provideDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyAppModule_ProvideDataManagerFactory create(MyAppModule module) {
    return new MyAppModule_ProvideDataManagerFactory(module);
  }

  public static DataManager proxyProvideDataManager(MyAppModule instance) {
    return Preconditions.checkNotNull(instance.provideDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
