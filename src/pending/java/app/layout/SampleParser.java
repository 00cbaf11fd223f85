/*
 * Pipeline handler, converter and JSON object parser. handle passes each stage message on to
 * Stages.dispatch. apply turns device info into a Bundle, and parseEntry reads one JSON object
 * into a thread report. computeHash combines a hashed long with two ints.
 */
package app.layout;

import bridge.Channel;
import bridge.ParserSwitch;
import bridge.Pipeline;
import bridge.Stage;
import bridge.Stages;
import convert.Converter;
import hashing.LongHash;
import player.DeviceInfo;
import report.ThreadReport;
import serialization.JsonReports;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;

public final class SampleParser implements Pipeline.Handler, JsonReports.ObjectParser, Converter {

    @Override
    public final void handle(Stage stage, Channel.Message message) {
        Stages.dispatch(stage, message);
    }

    // Only values that differ from zero are written to the bundle.
    @Override
    public final Object apply(Object obj) {
        // A non-DeviceInfo argument throws ClassCastException. Playback type 1, min volume 0 and
        // max volume 15 give a bundle with two keys, so a reader sees a missing key where the
        // value was 0.
        DeviceInfo info = (DeviceInfo) obj;
        BaseBundle bundle = new Bundle();
        int playbackType = info.playbackType;
        if (playbackType != 0) {
            bundle.putInt(DeviceInfo.FIELD_PLAYBACK_TYPE, playbackType);
        }
        int minVolume = info.minVolume;
        if (minVolume != 0) {
            bundle.putInt(DeviceInfo.FIELD_MIN_VOLUME, minVolume);
        }
        int maxVolume = info.maxVolume;
        if (maxVolume != 0) {
            bundle.putInt(DeviceInfo.FIELD_MAX_VOLUME, maxVolume);
        }
        return bundle;
    }

    public static int computeHash(int i, int i2, long j) {
        // Int arithmetic wraps on overflow. A hash of 5 with i = 3 and i2 = 31 gives (5+3)*31 =
        // 248.
        return (LongHash.hash(j) + i) * i2;
    }

    @Override
    public final Object parseEntry(JsonReader jsonReader) throws IOException {
        // The builder starts from 0 and is filled only from fields present in the object, so
        // absent fields keep the builder's initial values.
        ThreadReport.Builder builder = new ThreadReport.Builder(0);
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String next = jsonReader.nextName();
            switch (next) {
                case "frames":
                    // The frames array is parsed element by element with the switch-based parser.
                    builder.setFrames(JsonReports.parseArray(jsonReader, new ParserSwitch(3)));
                    break;
                case "name":
                    builder.setName(jsonReader.nextString());
                    break;
                case "importance":
                    builder.setImportance(jsonReader.nextInt());
                    break;
                default:
                    // Unknown names have their values skipped so the reader stays positioned on
                    // the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        // endObject must follow the loop to consume the closing brace before the report is built.
        jsonReader.endObject();
        return builder.build();
    }
}
