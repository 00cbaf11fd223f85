/*
 * Holds a MoreInformation2 value and a modifier. Each invoke replays
 * InfoSectionsKt.MoreInformation with them and the Composer it is given.
 */
package app.ui.details;

import T9.Unit;

import a0.Composer;

import androidx.compose.ui.Modifier;

import app.series.model.MoreInformation2;

import ia.Function2;

public final class ComposableTitleContent implements Function2 {
    public final MoreInformation2 information;
    public final Modifier modifier;
    public final int changed;

    public ComposableTitleContent(MoreInformation2 information, Modifier modifier, int changed) {
        this.information = information;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The stored changed mask has bit 1 forced on, for example 0 becomes 1, before Hb.m_2.q
        // derives the flags. The invoke argument is not read.
        int updatedFlags = Hb.m_2.q(this.changed | 1);
        InfoSectionsKt.MoreInformation(this.information, this.modifier, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
