/*
 * Adapts two composable calls to Compose's Function2 shape, which takes a Composer and changed
 * flags. Variant 0 is built by the first constructor and calls ProgramScreenListeners with two
 * view models, a profile store and two callbacks. Variant 1 is built by the second constructor and
 * calls TwoColorText with two strings, two actions and a modifier. Both shapes share the same
 * generic fields, so each field's runtime type depends on variant, and invoke casts the fields
 * back to match.
 */
package app.program;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.contributors.TwoColorTextKt;
import app.profile.data.ProfileStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import playability.PlayabilityOverlayViewModel;

public final class ComposeActionLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Function0 action;
    /**
     * Holds the Function2 callback in variant 0 and the Modifier in variant 1.
     */
    public final Object modifier;
    /**
     * Holds the program page view model in variant 0 and the first text in variant 1.
     */
    public final Object navigation;
    /**
     * Holds the playability overlay view model in variant 0 and the second text in variant 1.
     */
    public final Object route;
    /**
     * Holds the profile store in variant 0 and the second Function0 action in variant 1.
     */
    public final Object scope;

    public ComposeActionLambda(ProgramPageViewModelPortable programPageViewModelPortable, PlayabilityOverlayViewModel playabilityOverlayViewModel, ProfileStore profileStore, Function2 function2, Function0 function0, int extra) {
        this.variant = 0;
        this.navigation = programPageViewModelPortable;
        this.route = playabilityOverlayViewModel;
        this.scope = profileStore;
        this.modifier = function2;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Each branch builds its changed flags from its own constant through updateChangedFlags
        // rather than from the caller's value. Both branches return Unit.
        switch (this.variant) {
            case 0:
                int iCompositionKey = RecomposeScopeImplKt.updateChangedFlags(65);
                ProgramPageViewModelPortable programPageViewModelPortable = (ProgramPageViewModelPortable) this.navigation;
                PlayabilityOverlayViewModel playabilityOverlayViewModel = (PlayabilityOverlayViewModel) this.route;
                ProfileStore profileStore = (ProfileStore) this.scope;
                Function2 function2 = (Function2) this.modifier;
                ProgramScreenPortableKt.ProgramScreenListeners(programPageViewModelPortable, playabilityOverlayViewModel, profileStore, function2, this.action, composer, iCompositionKey);
                break;
            default:
                int iCompositionKey2 = RecomposeScopeImplKt.updateChangedFlags(24577);
                String firstText = (String) this.navigation;
                String secondText = (String) this.route;
                TwoColorTextKt.TwoColorText(firstText, secondText, this.action, (Function0) this.scope, (Modifier) this.modifier, composer, iCompositionKey2);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds variant 1. secondAction is stored in scope and cast back to Function0 in invoke, so
     * the assignments here must stay in line with the argument order of the TwoColorText call.
     */
    public ComposeActionLambda(String firstText, String secondText, Function0 function0, Function0 secondAction, Modifier modifier, int extra) {
        this.variant = 1;
        this.navigation = firstText;
        this.route = secondText;
        this.action = function0;
        this.scope = secondAction;
        this.modifier = modifier;
    }
}
