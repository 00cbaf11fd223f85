package app.velvibex

/**
 * Lambdas for navigation options and cleared semantics.
 */
class SemanticsLambda(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Both kinds return Unit, so any builder change is a side effect.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as androidx.navigation.NavOptionsBuilder
                builder.popUpTo(0) { inclusive = true }
            }

            else -> {
                // Semantics are cleared without setting any new ones
            }
        }
        return Unit
    }
}
