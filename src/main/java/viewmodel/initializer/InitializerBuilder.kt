/*
 * Collects class and initializer pairs, then turns them into a ViewModelProvider.Factory that
 * builds view models by exact class.
 */
package viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Takes androidx CreationExtras, not this package's CreationExtras class.
 */
typealias Initializer = (androidx.lifecycle.viewmodel.CreationExtras) -> ViewModel

class InitializerBuilder {

    private val initializers = mutableListOf<InitializerEntry>()

    /**
     * Registering the same class twice keeps both entries.
     */
    fun addInitializer(clazz: KClass<*>, initializer: Initializer) {
        initializers.add(InitializerEntry(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        // Copies the current list into an array, so entries added after build don't reach that
        // factory.
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }
}
