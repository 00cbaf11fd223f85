/*
 * Supplies one of three values chosen by kind. Kind 0 builds a focusContentRestorer modifier from
 * the empty Modifier, with arguments 3 and null. Kind 1 returns the CrossDomainPlug.ResultPlug
 * serializer, and any other kind returns Unit.
 */
package app.plug.ui;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import no.renrolor.tv.core.ui.compose.focus.modifiers.FocusContentRestorerKt;
import no.renrolor.tv.feature.pages.network.models.plug.CrossDomainPlug;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new modifier is built on each invoke, and nothing is cached in this class.
                return FocusContentRestorerKt.focusContentRestorer(3, Modifier.Companion.$$INSTANCE, null);
            case 1:
                return CrossDomainPlug.ResultPlug.Companion.serializer();
            default:
                return Unit.INSTANCE;
        }
    }
}
