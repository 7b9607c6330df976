// Stand-in for the language runtime's collection helpers.
package e9

/** Collection helpers. */
object m_2 {
    /** A list copy. */
    fun <T> B(items: Iterable<T>): List<T> = items.toList()

    /** The distinct items. */
    fun <T> E(items: Iterable<T>): List<T> = items.distinct()

    /** A set of the items. */
    fun <T> F(items: Iterable<T>): Set<T> = items.toSet()

    /** [items] with [item] added last. */
    fun <T> v(item: T, items: List<T>): List<T> = items + item
}

/** A read-only view of [list] from last to first. */
class y_2<T>(private val list: List<T>) : AbstractList<T>() {
    override val size: Int
        get() = list.size

    override fun get(index: Int): T = list[list.size - 1 - index]
}
