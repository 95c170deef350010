/*
 * Builds the application's dependency graph and injects a DataManager into MyApp. build() supplies
 * a default MyAppModule when none was set, the constructor wires a provider from that module's
 * factory, and inject() draws from that provider to fill MyApp's field.
 */
package com.melvavio.newscore;

import com.melvavio.data.DataManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyAppComponent implements MyAppComponent {
  private Provider<DataManager> provideDataManagerProvider;

  private DaggerMyAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MyAppComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first DataManager created, so every injection through this component
    // receives the same instance.
    this.provideDataManagerProvider =
        DoubleCheck.provider(MyAppModule_ProvideDataManagerFactory.create(builder.myAppModule));
  }

  @Override
  public void inject(MyApp instance) {
    injectMyApp(instance);
  }

  private MyApp injectMyApp(MyApp instance) {
    MyApp_MembersInjector.injectDataManager$1(instance, provideDataManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyAppModule myAppModule;

    private Builder() {}

    public MyAppComponent build() {
      if (myAppModule == null) {
        this.myAppModule = new MyAppModule();
      }
      return new DaggerMyAppComponent(this);
    }

    public Builder myAppModule(MyAppModule myAppModule) {
      // A null module is rejected here, when it is set, rather than later in build().
      this.myAppModule = Preconditions.checkNotNull(myAppModule);
      return this;
    }
  }
}
