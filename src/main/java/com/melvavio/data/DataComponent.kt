/*
 * Dagger singleton component, built from DataModule, that injects DataManager.
 */
package com.melvavio.data

import dagger.Component
import javax.inject.Singleton

@Component(modules = [(DataModule::class)])
@Singleton
interface DataComponent {

    fun inject(dataManager: DataManager)
}
