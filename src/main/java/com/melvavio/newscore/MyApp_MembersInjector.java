/*
 * Assigns a DataManager to MyApp's field, either from a stored provider through injectMembers or
 * from a caller-supplied value through the static method that the generated component calls
 * directly.
 */
package com.melvavio.newscore;

import com.melvavio.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApp_MembersInjector implements MembersInjector<MyApp> {
  private final Provider<DataManager> dataManagerProvider;

  public MyApp_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyApp> create(Provider<DataManager> dataManagerProvider) {
    return new MyApp_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyApp instance) {
    // Each call does a fresh get(), so whether instances repeat depends on the provider passed in.
    injectDataManager$1(instance, dataManagerProvider.get());
  }

  /**
   * This writes the field directly, so dataManager must stay visible within this package.
   */
  public static void injectDataManager$1(MyApp instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
