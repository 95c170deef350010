/*
 * Dagger component that fills MyApp's injected fields from MyAppModule.
 */
package com.melvavio.newscore

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(MyAppModule::class))
interface MyAppComponent {
    fun inject(application: MyApp)
}
