/*
 * Yields a GroupCenterRepository built by DataModule.provideGroupCenterRepository from a
 * GroupCenterApi fetched through its Provider.
 */
package com.melvavio.data;

import com.melvavio.data.api.GroupCenterApi;
import com.melvavio.data.repository.GroupCenterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A Provider of the Api is stored rather than the Api itself, so each get() requests a
 * GroupCenterApi afresh before building the repository.
 */
public final class DataModule_ProvideGroupCenterRepositoryFactory implements Factory<GroupCenterRepository> {
  private final DataModule module;

  private final Provider<GroupCenterApi> groupCenterApiProvider;

  public DataModule_ProvideGroupCenterRepositoryFactory(DataModule module,
      Provider<GroupCenterApi> groupCenterApiProvider) {
    this.module = module;
    this.groupCenterApiProvider = groupCenterApiProvider;
  }

  @Override
  public GroupCenterRepository get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(module.provideGroupCenterRepository(groupCenterApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideGroupCenterRepositoryFactory create(DataModule module,
      Provider<GroupCenterApi> groupCenterApiProvider) {
    return new DataModule_ProvideGroupCenterRepositoryFactory(module, groupCenterApiProvider);
  }

  /**
   * Accepts a GroupCenterApi that is already built and applies the same null rule.
   */
  public static GroupCenterRepository proxyProvideGroupCenterRepository(DataModule instance,
      GroupCenterApi groupCenterApi) {
    return Preconditions.checkNotNull(instance.provideGroupCenterRepository(groupCenterApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
