/*
 * Holds a title, subtitle, icon and modifier as a two-argument function; each call with a Composer
 * renders TitleSection from those stored values and returns Unit.
 */
package app.player.controls;

import app.ui.compose.AgeLimitValue;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

//title, subtitle, icon, modifier, changed
public final class TitleLambda implements Function2 {

    public final String title;
    public final String subtitle;
    public final AgeLimitValue icon;
    public final Modifier modifier;

    public TitleLambda(
            String title,
            String subtitle,
            AgeLimitValue icon,
            Modifier modifier,
            int changed) {

        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer, or the cast throws ClassCastException; the second
        // argument is never read.
        Composer composer = (Composer) p1;
        TitleSectionKt.TitleSection(
                this.title,
                this.subtitle,
                this.icon,
                this.modifier,
                composer,
                Hb.m_2.q(1));
        // TitleSection works only through the composer, so invoke returns Unit.INSTANCE to meet
        // Function2's Object return type.
        return Unit.INSTANCE;
    }
}
