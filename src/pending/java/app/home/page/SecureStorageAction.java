/*
 * Two unrelated actions, chosen by kind, with context and initializer read as different types for
 * each. Kind 0 reads the highlighted index from a MultiHeroState, picks the plug at that index
 * from a multi-hero section, and returns a Modifier built from that plug and a CallbackLambda. Any
 * other kind creates secure preferences from a Context and a SecureStorageInitializer. The return
 * type depends on kind.
 */
package app.home.page;

import app.section.ContentSection;

import app.section.MultiHeroSection;

import app.compose.wrappers2.MultiHeroState;

import app.collections.CollectionsKt2;

import app.callbacks.CallbackLambda;

import modifiers.ConditionalModifiers;

import androidx.compose.ui.Modifier;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import no.renrolor.innlogging.library.storage.SecureStorageInitializer;

public final class SecureStorageAction implements Function0 {
    public final int kind;
    public final Object context;
    public final Object initializer;

    public SecureStorageAction(int kind, Object context, Object initializer) {
        this.kind = kind;
        this.context = context;
        this.initializer = initializer;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                // The section must actually be a MultiHeroSection, or this cast throws
                // ClassCastException.
                MultiHeroSection section = (MultiHeroSection) ((ContentSection) this.context);
                int index = ((MultiHeroState) this.initializer).getHighlightedIndex();
                MultiHeroSection.Plug element = (MultiHeroSection.Plug) CollectionsKt2.elementAt(section.plugs, index);
                Modifier.Companion companion = Modifier.Companion;
                return ConditionalModifiers.ifNotNull(companion, element, new CallbackLambda(1));
            }
            default:
                // Every kind except 0 lands here, so context must be a Context and initializer a
                // SecureStorageInitializer.
                return SecureStorageInitializer.createSecurePrefs((Context) this.context, (SecureStorageInitializer) this.initializer);
        }
    }
}
