/*
 * Builds a UserCenterRepository from a UserCenterApi taken from userCenterApiProvider, delegating
 * to DataModule.provideUserCenterRepository. A null repository is refused. The API is resolved
 * only when get runs.
 */
package com.melvavio.data;

import com.melvavio.data.api.UserCenterApi;
import com.melvavio.data.repository.UserCenterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideUserCenterRepositoryFactory implements Factory<UserCenterRepository> {
  private final DataModule module;

  /**
   * Kept as a provider so the API lookup is deferred to each get.
   */
  private final Provider<UserCenterApi> userCenterApiProvider;

  public DataModule_ProvideUserCenterRepositoryFactory(DataModule module,
      Provider<UserCenterApi> userCenterApiProvider) {
    this.module = module;
    this.userCenterApiProvider = userCenterApiProvider;
  }

  @Override
  public UserCenterRepository get() {
    // Repeats the API lookup and the module call on every request with no caching; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideUserCenterRepository(userCenterApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideUserCenterRepositoryFactory create(DataModule module,
      Provider<UserCenterApi> userCenterApiProvider) {
    return new DataModule_ProvideUserCenterRepositoryFactory(module, userCenterApiProvider);
  }

  public static UserCenterRepository proxyProvideUserCenterRepository(DataModule instance,
      UserCenterApi userCenterApi) {
    // Takes a ready API instead of a provider; the null rule is unchanged.
    return Preconditions.checkNotNull(instance.provideUserCenterRepository(userCenterApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
