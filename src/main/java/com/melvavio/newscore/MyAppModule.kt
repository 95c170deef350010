/*
 * Supplies one DataManager for the whole component, because the binding shares MyAppComponent's
 * Singleton scope.
 */
package com.melvavio.newscore

import com.melvavio.data.DataManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MyAppModule{
    @Provides
    @Singleton
    fun provideDataManager(): DataManager {
        return DataManager()
    }
}
