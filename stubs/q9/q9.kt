// Stand-in for the language runtime's suspend function type.
package q9

/** A flow's block. */
typealias p_2 = suspend da.h_2.() -> Unit
