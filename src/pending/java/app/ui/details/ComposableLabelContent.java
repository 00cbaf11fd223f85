/*
 * Stores an icon id, a text, an enabled flag and a modifier. Each invoke runs
 * InfoSectionsKt.InfoRow with them and the given Composer.
 */
package app.ui.details;

import T9.Unit;

import a0.Composer;

import androidx.compose.ui.Modifier;

import ia.Function2;

public final class ComposableLabelContent implements Function2 {
    public final int icon;
    public final String text;
    public final boolean enabled;
    public final Modifier modifier;

    public ComposableLabelContent(int icon, String text, boolean enabled, Modifier modifier, int changed) {
        this.icon = icon;
        this.text = text;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The flags are built from the constant 1, so every replay hands InfoRow the same value.
        int updatedFlags = Hb.m_2.q(1);
        InfoSectionsKt.InfoRow(this.icon, this.text, this.enabled, this.modifier, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
