package series.tv;

import java.util.List;

import androidx.compose.runtime.SnapshotStateKt;

import app.preferences2.FeatureFlagKey;
import app.preferences2.FeatureFlagProvider;

import library.series.data.ChristmasCalendarConfig;

import kotlin.jvm.functions.Function0;

import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel;

import kotlin.text.StringsKt;

/**
 * Decides whether the series shows the calendar: needs the feature flag and the series id in the
 * configured list.
 */
public final class ChristmasCalendarVisibility implements Function0 {
    public final FeatureFlagProvider featureFlags;
    public final ChristmasCalendarConfig config;
    public final SeriesNavigationModel navigationModel;

    public ChristmasCalendarVisibility(FeatureFlagProvider featureFlags, ChristmasCalendarConfig christmasCalendarConfig, SeriesNavigationModel seriesNavigationModel) {
        this.featureFlags = featureFlags;
        this.config = christmasCalendarConfig;
        this.navigationModel = seriesNavigationModel;
    }

    @Override
    public final Object invoke() {
        boolean visible = false;
        if (this.featureFlags.isEnabled(FeatureFlagKey.CHRISTMAS_CALENDAR_ANDROIDTV)) {
            // The remote value is a ";"-separated id list; "a;b" gives [a, b].
            List split = StringsKt.split(this.config.remoteConfig.getString("androidtv_christmas_2023_series_ids"), new String[]{";"}, false, 0);
            if (new ChristmasCalendarConfig.ChristmasCalendarState(split).containsSeriesId(this.navigationModel.getSeriesId())) {
                visible = true;
            }
        }
        // The result is wrapped by I_2.l; false when the flag is off or the id is absent.
        return SnapshotStateKt.mutableStateOf(visible, SnapshotStateKt.structuralEqualityPolicy());
    }
}
