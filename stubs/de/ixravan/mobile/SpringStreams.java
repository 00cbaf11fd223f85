// Stand-in for the Kantar measurement SDK (de.ixravan.mobile, not served by any registry here): the app-wide tracker over the tree's SpringStreamsBase; it keeps the streams it was asked to track, which send nothing.
package de.ixravan.mobile;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpringStreams extends SpringStreamsBase {
    private static SpringStreams instance;

    /** Every stream tracked in this process, oldest first. */
    public final List<Stream> tracked = new CopyOnWriteArrayList<>();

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
        Stream stream = trackStream(adapter, atts, null);
        tracked.add(stream);
        System.out.println("Stand-in Kantar: track " + atts);
        return stream;
    }
}
