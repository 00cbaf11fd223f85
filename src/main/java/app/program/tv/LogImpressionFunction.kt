/*
 * Function reference object that forwards its one argument to a view model method chosen by kind.
 * The receiver-only constructor sets kind 0, which calls onRecommendationFocused on a
 * ProgramViewModel. The six-argument constructor sets kind 1, which calls handleUiAction on a
 * ProgramPageViewModelPortable. The name and signature strings passed to FunctionReferenceImpl do
 * not affect which method invoke calls; only kind does.
 */
package app.program.tv

import app.program.ProgramPageViewModelPortable
import app.screen.actions.ScreenAction
import kotlin.jvm.internal.FunctionReferenceImpl
import film.FilmItemData

class LogImpressionFunction private constructor(
    private val kind: Int,
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
        this(1, arity, receiver, owner, name, signature, flags)

    constructor(receiver: Any?) : this(
        0,
        1,
        receiver,
        ProgramViewModel::class.java,
        "logImpression",
        "logImpression(Lno/renrolor/tv/library/series/ui/model/RecommendationUIModel;)V",
        0
    )

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> (receiver as ProgramViewModel).onRecommendationFocused(arg as FilmItemData)
            else -> (receiver as ProgramPageViewModelPortable).handleUiAction(arg as ScreenAction)
        }
        // Both branches return Unit, so callers get the same result whichever method ran.
        return Unit
    }
}
