/*
 * Maps arg by kind. Kind 0 only casts and gives Unit, kind 1 reads a size value for children, and
 * any other kind turns a requirement into value text.
 */
package app.navigation.callbacks

import no.renrolor.innlogging.library.model.Requirement
import no.renrolor.innlogging.library.model.Requirements
import s0.K_2
import theme.SizeValues

class RequirementMapperLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                arg as K_2
                Unit
            }
            1 -> (arg as SizeValues).forChildren
            else -> Requirements.toValueText(arg as Requirement)
        }
    }
}
