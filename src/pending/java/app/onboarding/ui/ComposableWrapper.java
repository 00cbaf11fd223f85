/*
 * Renders one of two composables chosen by index: 0 the user-profiles screen content, any other
 * index an episode item that reacts to click and long click. The four Object fields are
 * interpreted differently per index, so their types must match the index chosen at construction.
 */
package app.onboarding.ui;

import androidx.compose.ui.Modifier;

import base.Unit;

import composition.Composer;

import app.episode.ui.ValsaTroKt;

import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable;

import app.progress2.EpisodeItem;

import runtime.ComposeFlags;

public final class ComposableWrapper implements functions.Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;
    public final int index;
    public ComposableWrapper(Object first, Object second, Object third, Object fourth, int flags, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // Both branches set the low bit in the captured flags, so flags of 2 become 3
                // before the update.
                int changed = ComposeFlags.updateChangedFlags(flags | 1);
                ((UserProfilesScreen) first)
                        .Content((functions.Function2) second, (UserProfilesNavigationModelPortable) third,
                                (Modifier) fourth, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changed = ComposeFlags.updateChangedFlags(flags | 1);
                EpisodeItem episode = (EpisodeItem) second;
                functions.Function0 onClick = (functions.Function0) third;
                functions.Function0 onLongClick = (functions.Function0) fourth;
                // Here first is the Modifier companion, second the episode, third the click
                // handler and fourth the long-click handler; a mismatch throws ClassCastException.
                ValsaTroKt.EpisodeClickable((Modifier.Companion) first, episode, onClick, onLongClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
