// Stand-in for the emoji library's editor helper holder.
package t1

/** Holds the helper [w] of [editor]. */
class a_2(editor: g.a_2) {
    @JvmField
    val w = q.c(editor)
}
