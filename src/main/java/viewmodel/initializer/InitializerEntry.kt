/*
 * Pairs a view model Java class with the initializer that builds it.
 */
package viewmodel.initializer

class InitializerEntry(val viewModelClass: Class<*>, val initializer: Initializer)
