/*
 * Applies a navigation option chosen by caseIndex. Case 1 pops the back stack up to id 0
 * inclusively, and every other index does nothing.
 */
package app.onboarding.ui

import androidx.navigation.NavOptionsBuilder

class SemanticsLambda(
    private val caseIndex: Int,
) : (Any) -> Unit {
    override fun invoke(p: Any) {
        when (caseIndex) {
            0 -> {}

            1 -> (p as NavOptionsBuilder).popUpTo(0) { inclusive = true }

            else -> {}
        }
    }
}
