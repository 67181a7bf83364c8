/*
 * Copies another extras map when constructed, then supports reading and writing values by key.
 */
package viewmodel.initializer

class MutableCreationExtras(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    override fun get(key: Key): Any? = extras[key]

    operator fun set(key: Key, value: Any?) {
        extras[key] = value
    }
}
