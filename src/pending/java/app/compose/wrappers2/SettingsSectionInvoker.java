/*
 * Calls PromoSectionKt.PromoSection again with the ten arguments captured at construction, so
 * Compose can redraw the promo section through a Function2 of Composer and changed-flags Integer.
 * Three one-argument callbacks and one no-argument callback are forwarded as given. They go
 * alongside the hero section, the promo position, the enabled flag and two modifiers.
 */
package app.compose.wrappers2;

import app.home.page.PromoPosition;
import runtime.Composer;
import app.section.HeroSection;

public final class SettingsSectionInvoker implements functions.Function2 {
    public final HeroSection uiState;
    public final PromoPosition repository;
    public final functions.Function1 onAction;
    public final functions.Function1 onDismiss;
    public final functions.Function0 content;
    public final functions.Function1 onRetry;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.Modifier secondaryModifier;
    public final int changedFlags;

    public SettingsSectionInvoker(HeroSection heroSection, PromoPosition promoPosition, functions.Function1 function1, functions.Function1 function12, functions.Function0 function0, functions.Function1 function13, boolean z, androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier modifier2, int i) {
        this.uiState = heroSection;
        this.repository = promoPosition;
        this.onAction = function1;
        this.onDismiss = function12;
        this.content = function0;
        this.onRetry = function13;
        this.enabled = z;
        this.modifier = modifier;
        this.secondaryModifier = modifier2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer it = (Composer) obj;
        ((Integer) changed).getClass();
        // The lowest bit of the stored changedFlags is set before updateChangedFlags, so a stored
        // value of 0 reaches the call as 1. The Integer argument is only type-checked.
        int $dirty = coroutines.LazyKt.updateChangedFlags(this.changedFlags | 1);
        PromoSectionKt.PromoSection(this.uiState, this.repository, this.onAction, this.onDismiss, this.content, this.onRetry, this.enabled, this.modifier, this.secondaryModifier, (Composer) it, $dirty);
        return unit.Unit.INSTANCE;
    }
}
