package app.ui.featureflags

class SectionItemLambda(
    val kind: Int,
    val holder: Any,
    val source: Any,
) : (Any?) -> Any? {

    /**
     * Kind 0 gives the content type of the item at the index; any other kind stores a newly built
     * value in the holder's state and gives Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val index = p1 as Int
            // Content type of the item at the index, as given by the holder lambda
            (holder as NullKeyLambda).invoke((source as List<*>)[index])
        }
        else -> {
            val insets = p1 as G.H0_2
            val localHostReference = holder as U.o0_2
            localHostReference.a.value = G.A_2(source as G.C_2, insets)
            Unit
        }
    }
}
