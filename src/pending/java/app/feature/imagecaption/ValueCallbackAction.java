package app.feature.imagecaption;

import androidx.compose.runtime.MutableState;
import search.model.SeriesProgramsOrCollection;
import app.listpref.SettingsItem;

/**
 * Hands the callback one value taken from state, and $switching decides what type state has.
 */
public final class ValueCallbackAction implements functions.Function0 {
    public final int $switching;
    public final functions.Function1 callback;
    public final Object state;

    public ValueCallbackAction(int i, functions.Function1 callback, Object state) {
        this.$switching = i;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching) {
            case 0:
                this.callback.invoke((SeriesProgramsOrCollection) this.state);
                return unit.Unit.INSTANCE;
            case 1:
                // The MutableState is read when the action runs, not when it is built, so the
                // latest string is passed.
                this.callback.invoke((String) ((MutableState) this.state).getValue());
                return unit.Unit.INSTANCE;
            default:
                // Only the profile id is passed, not the whole item.
                this.callback.invoke(((SettingsItem.EditChildProfileItem) this.state).profileId);
                return unit.Unit.INSTANCE;
        }
    }
}
