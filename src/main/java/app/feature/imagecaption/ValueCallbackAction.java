/*
 * Passes a value derived from a stored object into a one-argument callback; $switching decides how
 * the value is derived.
 */
package app.feature.imagecaption;

import androidx.compose.runtime.MutableState;
import search.model.SeriesProgramsOrCollection;
import app.listpref.SettingsItem;

public final class ValueCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int $switching;
    public final kotlin.jvm.functions.Function1 callback;
    public final Object state;

    public ValueCallbackAction(int i, kotlin.jvm.functions.Function1 callback, Object state) {
        this.$switching = i;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Selector 0 passes the object as a SeriesProgramsOrCollection. Selector 1 reads the
        // current String from a MutableState at call time, so later edits are seen. Any other
        // value passes the profile id of an EditChildProfileItem. If the selector and the object
        // type don't match, ClassCastException is thrown.
        switch (this.$switching) {
            case 0:
                this.callback.invoke((SeriesProgramsOrCollection) this.state);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke((String) ((MutableState) this.state).getValue());
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(((SettingsItem.EditChildProfileItem) this.state).getProfileId());
                return kotlin.Unit.INSTANCE;
        }
    }
}
