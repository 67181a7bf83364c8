/*
 * Key-indexed extras store whose base holds a mutable map, while Empty answers null for every key.
 */
package viewmodel.initializer

abstract class CreationExtras {

    interface Key

    abstract fun get(key: Key): Any?

    object Empty : CreationExtras() {
        override fun get(key: Key): Any? = null
    }

    val extras: MutableMap<Key, Any?> = mutableMapOf()

}
