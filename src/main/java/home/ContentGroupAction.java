/*
 * Chooses a navigation target from the active profile's content group held in Compose state and
 * hands it to the callback. Children get the child live page; adults, unknown groups and a missing
 * profile get the channel selector.
 */
package home;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

import app.profile.data.ActiveProfile;
import app.profile.data.ContentGroup;
import app.profile.data.SessionState;
import app.profile.data.SessionStateKtKt;

import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel;
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel;

public final class ContentGroupAction
implements Function0 {
    public final Function1 callback;
    public final MutableState state;

    public ContentGroupAction(MutableState state, Function1 callback) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The state is read at invoke time, not at construction, so the session current at the
        // click decides the destination.
        ActiveProfile activeProfile = SessionStateKtKt.getActiveProfile((SessionState)this.state.getValue());
        Object value = activeProfile != null ? activeProfile.getContentGroup() : null;
        boolean isChildren = value instanceof ContentGroup.Children;
        if (isChildren) {
            value = ChildLivePageNavigationModel.INSTANCE;
        } else {
            // A content group outside the three known subtypes throws
            // NoWhenBranchMatchedException, while a null group falls through to the channel
            // selector.
            if (!(value instanceof ContentGroup.Adults) && !(value instanceof ContentGroup.Unknown) && value != null) {
                throw new NoWhenBranchMatchedException();
            }
            value = ChannelSelectorNavigationModel.INSTANCE;
        }
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
