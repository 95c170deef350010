/*
 * Builds a JiubaCenterRepository through DataModule, feeding it the JiubaCenterApi taken from a
 * provider. The repository therefore sits one link after the API in the chain of objects built on
 * demand.
 */
package com.melvavio.data;

import com.melvavio.data.api.JiubaCenterApi;
import com.melvavio.data.repository.JiubaCenterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideJiubaCenterRepositoryFactory implements Factory<JiubaCenterRepository> {
  private final DataModule module;

  /**
   * Resolved lazily in get(); construction only stores the provider.
   */
  private final Provider<JiubaCenterApi> jiubaCenterApiProvider;

  public DataModule_ProvideJiubaCenterRepositoryFactory(DataModule module,
      Provider<JiubaCenterApi> jiubaCenterApiProvider) {
    this.module = module;
    this.jiubaCenterApiProvider = jiubaCenterApiProvider;
  }

  @Override
  public JiubaCenterRepository get() {
    // The API is fetched first and then passed to the module. A null repository stops here with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideJiubaCenterRepository(jiubaCenterApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideJiubaCenterRepositoryFactory create(DataModule module,
      Provider<JiubaCenterApi> jiubaCenterApiProvider) {
    return new DataModule_ProvideJiubaCenterRepositoryFactory(module, jiubaCenterApiProvider);
  }

  /**
   * Same null check without providers, for code that already holds the module and the API.
   */
  public static JiubaCenterRepository proxyProvideJiubaCenterRepository(DataModule instance,
      JiubaCenterApi jiubaCenterApi) {
    return Preconditions.checkNotNull(
        instance.provideJiubaCenterRepository(jiubaCenterApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
