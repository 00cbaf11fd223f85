package app.buttons

import app.di4.NavOptionsBuilder
import theme.AppShapes

// Shared body of two small lambdas, selected by kind
class LambdaDispatcher<P1, R>(
    val kind: Int
) : Function1<P1, R> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: P1): R {
        // kind 0 reads a shape from AppShapes; any other kind applies navigation defaults and
        // returns Unit.
        return when (kind) {
            0 -> (p1 as AppShapes).medium as R
            else -> {
                NavOptionsBuilder.applyDefaults(p1 as NavOptionsBuilder)
                Unit as R
            }
        }
    }
}
