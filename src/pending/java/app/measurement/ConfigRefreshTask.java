/*
 * Runnable that, when run, writes the current refresh-interval flag value into the configs of the
 * holder's measurement context.
 */
package app.measurement;

public final class ConfigRefreshTask implements Runnable {
    public final ConfigHolder owner;

    public ConfigRefreshTask(ConfigHolder configHolder) {
        owner = configHolder;
    }

    @Override
    public final void run() {
        AppContext measurement = owner.measurement;
        AppContext.checkPresent(measurement.configs);
        measurement.configs.set((Long) Flags.refreshInterval.get(null));
    }
}
