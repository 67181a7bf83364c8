/*
 * Creates view models by matching the requested class against registered entries and running their
 * initializers.
 */
package viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(private vararg val initializers: InitializerEntry) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Each entry whose class equals modelClass exactly runs and replaces the accumulator, so
        // the last match wins and earlier matches still run; no match throws.
        val viewModel = initializers
            .fold(null) { acc: ViewModel?, entry: InitializerEntry ->
                if (entry.viewModelClass == modelClass) entry.initializer.invoke(extras) as? ViewModel
                else acc
            } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        // Unchecked because erasure hides T.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
