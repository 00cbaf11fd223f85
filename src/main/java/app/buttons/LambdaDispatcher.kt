package app.buttons

import androidx.navigation.NavOptionsBuilder
import app.theme.NrkShapes

// Shared body of two small lambdas, selected by kind
class LambdaDispatcher<P1, R>(
    val kind: Int
) : Function1<P1, R> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: P1): R {
        // kind 0 reads a shape from NrkShapes; any other kind pops the back stack to its start,
        // inclusive, and returns Unit.
        return when (kind) {
            0 -> (p1 as NrkShapes).medium as R
            else -> {
                (p1 as NavOptionsBuilder).popUpTo(0) { inclusive = true }
                Unit as R
            }
        }
    }
}
