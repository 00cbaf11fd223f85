/*
 * Packs three click-related bodies into one no-argument function, and kind picks which one runs.
 * Every kind shares the same callback and payload slots. Kinds 0 and 1 call the callback and
 * return Unit, while any other kind returns a Modifier instead.
 */
package app.series.tv;

import app.compose.wrappers2.KindedAction;
import modifiers.ClickableModifiersKt;
import app.episode.item.EpisodeListItem;
import app.section.MultiHeroSection;
import app.section.QuestionnaireSection;
import app.section.ContentSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemAction implements Function0 {
    public final Object payload;
    public final Function1 callback;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    public ItemAction(int kind, Function1 callback, Object payload) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 needs payload to be an EpisodeListItem; any other type throws
                    // ClassCastException here.
                    this.callback.invoke((EpisodeListItem) this.payload);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Kind 1 casts payload to ContentSection and then to QuestionnaireSection, so
                    // only a questionnaire section gets through, and its plug is what the callback
                    // receives.
                    this.callback.invoke(((QuestionnaireSection) ((ContentSection) this.payload)).getPlug());
                    return Unit.INSTANCE;
                }
            default:
                // Any kind other than 0 or 1 returns a click Modifier without indication rather
                // than Unit; the click runs a KindedAction built from the plug and callback.
                return ClickableModifiersKt.clickableWithoutIndication(androidx.compose.ui.Modifier.Companion, true, new KindedAction((MultiHeroSection.Plug) this.payload, this.callback));
        }
    }

    /**
     * This constructor fixes kind at 2, so invoke always takes the default Modifier branch.
     */
    public ItemAction(MultiHeroSection.Plug plug, Function1 callback) {
        this.kind = 2;
        this.payload = plug;
        this.callback = callback;
    }
}
