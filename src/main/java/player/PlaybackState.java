package player;

/**
 * Where playback stood when a player error happened.
 */
public record PlaybackState(long playerTime, boolean isRunningInBackground) {
}
