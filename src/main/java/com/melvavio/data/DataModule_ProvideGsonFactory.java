/*
 * Dagger factory for the Gson of DataModule. get() calls provideGson() on every request, and
 * Preconditions.checkNotNull throws NullPointerException with the given message if it returns
 * null. create() builds the factory, and proxyProvideGson() makes the same checked call on a
 * module passed in.
 */
package com.melvavio.data;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideGsonFactory implements Factory<Gson> {
  private final DataModule module;

  public DataModule_ProvideGsonFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideGsonFactory create(DataModule module) {
    return new DataModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
