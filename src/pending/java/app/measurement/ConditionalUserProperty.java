/*
 * Holds a conditional user property: name, origin, a Payload, timing values and three Event
 * references. writeToParcel writes them under ids 2 to 12, and ConditionalUserPropertyCreator
 * reads them back by the same ids. The copy constructor assigns references field by field, so the
 * copy shares its Payload and Event objects with the source.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConditionalUserProperty extends a6.a_2 {

    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ConditionalUserPropertyCreator();

    public String name;
    public String origin;
    public Payload payload;
    public long creationTime;
    public boolean active;
    public String triggerName;
    /**
     * triggerEvent, timeToLive and expiredEvent are final and set only by a constructor; the other
     * fields can be reassigned after construction.
     */
    public final Event triggerEvent;
    public long triggerTime;
    public Event timedOutEvent;
    public final long timeToLive;
    public final Event expiredEvent;

    public ConditionalUserProperty(ConditionalUserProperty csl) {
        Z5.l_2.h(csl);
        name = csl.name;
        origin = csl.origin;
        payload = csl.payload;
        creationTime = csl.creationTime;
        active = csl.active;
        triggerName = csl.triggerName;
        triggerEvent = csl.triggerEvent;
        triggerTime = csl.triggerTime;
        timedOutEvent = csl.timedOutEvent;
        timeToLive = csl.timeToLive;
        expiredEvent = csl.expiredEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = se.b_2.y(parcel, 20293);
        se.b_2.u(parcel, 2, name);
        se.b_2.u(parcel, 3, origin);
        // Nested Parcelables at ids 4, 8, 10 and 12 are written with the caller's flags passed
        // through unchanged.
        se.b_2.t(parcel, 4, payload, flags);
        long creationTimeValue = creationTime;
        // Longs take an 8-byte size header and booleans a 4-byte one written as 1 or 0.
        se.b_2.A(parcel, 5, 8);
        parcel.writeLong(creationTimeValue);
        boolean activeValue = active;
        se.b_2.A(parcel, 6, 4);
        parcel.writeInt(activeValue ? 1 : 0);
        se.b_2.u(parcel, 7, triggerName);
        se.b_2.t(parcel, 8, triggerEvent, flags);
        long triggerTimeValue = triggerTime;
        se.b_2.A(parcel, 9, 8);
        parcel.writeLong(triggerTimeValue);
        se.b_2.t(parcel, 10, timedOutEvent, flags);
        long timeToLiveValue = timeToLive;
        se.b_2.A(parcel, 11, 8);
        parcel.writeLong(timeToLiveValue);
        se.b_2.t(parcel, 12, expiredEvent, flags);
        se.b_2.z(parcel, beginObjectHeader);
    }

    /**
     * ConditionalUserPropertyCreator calls this; any id it did not find leaves that argument as
     * null, 0 or false.
     */
    public ConditionalUserProperty(String name, String origin, Payload payload, long creationTime, boolean active, String triggerName, Event triggerEvent, long triggerTime, Event timedOutEvent, long timeToLive, Event expiredEvent) {
        this.name = name;
        this.origin = origin;
        this.payload = payload;
        this.creationTime = creationTime;
        this.active = active;
        this.triggerName = triggerName;
        this.triggerEvent = triggerEvent;
        this.triggerTime = triggerTime;
        this.timedOutEvent = timedOutEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

}
