/*
 * One Function2 class that replays either the contributors section or a focus arrow, chosen by
 * variant, which is set by whichever constructor ran. argument holds an ImmutableList of
 * contributors or a Function0 click callback depending on that variant, and invoke casts it back
 * to match.
 */
package app.ui.details;

import T9.Unit;

import a0.Composer;

import androidx.compose.ui.Modifier;

import app.collections3.ImmutableList;

import feature.login.profile.TileComponents;

import ia.Function0;
import ia.Function2;

public final class ComposableRunner implements Function2 {
    // 0: contributors section, 1: focus arrow
    public final int variant;
    public final Modifier modifier;
    public final Object argument;

    /**
     * Builds variant 1. argument holds the click callback for FocusArrow.
     */
    public ComposableRunner(int changed, Modifier modifier, Function0 onClick) {
        this.variant = 1;
        this.modifier = modifier;
        this.argument = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int variant = this.variant;
        Composer currentComposer = (Composer) composer;
        switch (variant) {
            case 0: {
                int updatedFlags = Hb.m_2.q(1);
                // The variant 0 constructor is the only one that puts an ImmutableList into
                // argument, so this cast matches what was stored.
                ContributorsKt.ContributorsSection((ImmutableList) this.argument, this.modifier, currentComposer, updatedFlags);
                return Unit.INSTANCE;
            }
            default:
                // FocusArrow takes the flags first and the composer before the modifier, unlike
                // ContributorsSection. The callback goes last.
                TileComponents.FocusArrow(Hb.m_2.q(1), currentComposer, this.modifier, (Function0) this.argument);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 0. argument holds the contributors list.
     */
    public ComposableRunner(ImmutableList contributors, Modifier modifier, int changed) {
        this.variant = 0;
        this.argument = contributors;
        this.modifier = modifier;
    }
}
