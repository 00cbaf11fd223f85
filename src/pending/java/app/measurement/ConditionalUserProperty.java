package app.measurement;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a conditional user property; field ids written here must match the cases read
 * by ConditionalUserPropertyCreator.
 */
public final class ConditionalUserProperty extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ConditionalUserPropertyCreator();

    public String name;
    public String origin;
    public Payload payload;
    public long creationTime;
    public boolean active;
    public String triggerName;
    public final Event triggerEvent;
    public long triggerTime;
    public Event timedOutEvent;
    public final long timeToLive;
    public final Event expiredEvent;

    /**
     * Copies every field by reference, so the copy shares payload and event objects with the
     * source.
     */
    public ConditionalUserProperty(ConditionalUserProperty csl) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(csl);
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
        // Opens the object header; the value returned must be passed to the closing call at the
        // end so the total length can be filled in.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeString(parcel, 3, origin, false);
        SafeParcelWriter.writeParcelable(parcel, 4, payload, flags, false);
        long creationTimeValue = creationTime;
        // The size given to the header must match the bytes written next: 8 for a long, 4 for an
        // int.
        SafeParcelWriter.writeLong(parcel, 5, creationTimeValue);
        boolean activeValue = active;
        // Booleans are written as an int of 1 or 0 under a 4-byte header.
        SafeParcelWriter.writeBoolean(parcel, 6, activeValue);
        SafeParcelWriter.writeString(parcel, 7, triggerName, false);
        // Field 8 is triggerEvent and field 10 is timedOutEvent; changing an id breaks reading by
        // the creator.
        SafeParcelWriter.writeParcelable(parcel, 8, triggerEvent, flags, false);
        long triggerTimeValue = triggerTime;
        SafeParcelWriter.writeLong(parcel, 9, triggerTimeValue);
        SafeParcelWriter.writeParcelable(parcel, 10, timedOutEvent, flags, false);
        long timeToLiveValue = timeToLive;
        SafeParcelWriter.writeLong(parcel, 11, timeToLiveValue);
        SafeParcelWriter.writeParcelable(parcel, 12, expiredEvent, flags, false);
        // Must come after every field, or the header's length will not cover them.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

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
