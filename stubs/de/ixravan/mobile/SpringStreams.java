// Stand-in for the Kantar measurement SDK (de.ixravan.mobile, not served by any registry here): the app-wide tracker over the tree's SpringStreamsBase; its streams send nothing.
package de.ixravan.mobile;

import android.content.Context;

import java.util.Map;

public class SpringStreams extends SpringStreamsBase {
    private static SpringStreams instance;

    private SpringStreams(String site, String application, Context context) {
        super(site, application, context, EMPTY);
    }

    public static synchronized SpringStreams getInstance(String site, String application, Context context) {
        if (instance == null) {
            instance = new SpringStreams(site, application, context);
        }
        return instance;
    }

    public Stream track(StreamAdapter adapter, Map<String, Object> atts) {
        return trackStream(adapter, atts, null);
    }
}
