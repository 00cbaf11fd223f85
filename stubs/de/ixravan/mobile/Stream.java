// Stand-in for the Kantar measurement SDK (de.ixravan.mobile, not served by any registry here): one tracked stream; it keeps what it measures (its attributes, and whether it was stopped) and sends nothing.
package de.ixravan.mobile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Stream {
    private final SpringStreamsBase springStreams;

    private final String uid = UUID.randomUUID().toString();

    private final String name;

    private final Map<String, Object> atts;

    private volatile boolean stopped;

    public Stream(SpringStreamsBase springStreams, String name, StreamAdapter adapter,
            Map<String, Object> atts, String m2data) {
        this.springStreams = springStreams;
        this.name = name;
        this.atts = Collections.unmodifiableMap(new HashMap<>(atts));
    }

    public String getUid() {
        return uid;
    }

    /** The attributes the stream was tracked with (its site, content type, stream, content id, player). */
    public Map<String, Object> getAtts() {
        return atts;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** The stand-in keeps no clock offset. */
    public long getDiff() {
        return 0;
    }

    public void update(long diff) {
    }

    public void sync(long diff) {
    }

    /** A stopped stream leaves the tracker's set of active streams. */
    public void stop() {
        if (!stopped) {
            stopped = true;
            System.out.println("Stand-in Kantar: stop " + name + " " + atts.get("cq"));
        }
        springStreams.unregister(this);
    }
}
