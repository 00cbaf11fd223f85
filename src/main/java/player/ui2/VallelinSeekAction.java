package player.ui2;

import androidx.compose.runtime.MutableIntState;
import app.preferences2.FeatureFlagKey;
import app.preferences2.FeatureFlagProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import player.ExoPlayerState;
import player.ui.PlayerSeekBarState;

/**
 * Ends the current Vallelin journey and tracks how many consecutive seeks happen while the feature
 * applies.
 */
public final class VallelinSeekAction implements Function0 {

    public final ExoPlayerState playerState;

    public final FeatureFlagProvider featureFlags;

    public final PlayerSeekBarState seekBarState;

    public final MutableIntState counter;

    public VallelinSeekAction(ExoPlayerState playerState, FeatureFlagProvider featureFlags, PlayerSeekBarState seekBarState, MutableIntState counter) {
        this.playerState = playerState;
        this.featureFlags = featureFlags;
        this.seekBarState = seekBarState;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        // The journey ends on every call, before the feature flag is checked.
        this.playerState.vallelinController.endVallelinJourney();
        boolean vallelinEnabled = this.featureFlags.isEnabled(FeatureFlagKey.VALLELIN);
        MutableIntState counter = this.counter;
        // Counts repeated seeks while the feature is on and seeking is allowed
        if (vallelinEnabled && this.seekBarState.isSeekAllowed()) {
            // Any call with the feature off or seeking disallowed resets the count to 0.
            counter.setIntValue(counter.getIntValue() + 1);
        } else {
            counter.setIntValue(0);
        }
        return Unit.INSTANCE;
    }
}
