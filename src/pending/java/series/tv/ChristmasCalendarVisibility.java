/*
 * Decides whether the Christmas calendar is shown for the current series, giving false unless the
 * feature flag is on and the series id appears in the remote list.
 */
package series.tv;

import java.util.List;

import Hb.I_2;

import preferences.FeatureFlag;
import preferences.FeatureFlags;

import library.series.data.ChristmasCalendarConfig;

import kotlin.jvm.functions.Function0;

import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel;

import zb.r_2;

public final class ChristmasCalendarVisibility implements Function0 {
    public final FeatureFlags featureFlags;
    public final ChristmasCalendarConfig config;
    public final SeriesNavigationModel navigationModel;

    public ChristmasCalendarVisibility(FeatureFlags featureFlags, ChristmasCalendarConfig christmasCalendarConfig, SeriesNavigationModel seriesNavigationModel) {
        this.featureFlags = featureFlags;
        this.config = christmasCalendarConfig;
        this.navigationModel = seriesNavigationModel;
    }

    @Override
    public final Object invoke() {
        // visible stays false when the flag is off, so the remote config is not read in that case.
        boolean visible = false;
        if (this.featureFlags.isEnabled(FeatureFlag.CHRISTMAS_CALENDAR_ANDROIDTV)) {
            // The remote string and a one-element array holding ";" go to r_2.l0, whose result
            // builds the ChristmasCalendarState.
            List split = r_2.l0(this.config.remoteConfig.getString("androidtv_christmas_2023_series_ids"), new String[]{";"});
            if (new ChristmasCalendarConfig.ChristmasCalendarState(split).containsSeriesId(this.navigationModel.seriesId)) {
                visible = true;
            }
        }
        return I_2.l(visible);
    }
}
