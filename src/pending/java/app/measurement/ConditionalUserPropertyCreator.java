package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConditionalUserPropertyCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        String name = null;
        String origin = null;
        Payload payload = null;
        String triggerName = null;
        Event triggerEvent = null;
        Event timedOutEvent = null;
        Event expiredEvent = null;
        long creationTime = 0;
        long triggerTime = 0;
        long timeToLive = 0;
        boolean active = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    name = SafeParcelReader.g(parcel, readInt);
                    break;
                case '\u0003':
                    origin = SafeParcelReader.g(parcel, readInt);
                    break;
                case '\u0004':
                    payload = SafeParcelReader.f(parcel, readInt, Payload.CREATOR);
                    break;
                case '\u0005':
                    creationTime = SafeParcelReader.q(parcel, readInt);
                    break;
                case '\u0006':
                    active = SafeParcelReader.l(parcel, readInt);
                    break;
                case '\u0007':
                    triggerName = SafeParcelReader.g(parcel, readInt);
                    break;
                case '\b':
                    triggerEvent = SafeParcelReader.f(parcel, readInt, Event.CREATOR);
                    break;
                case '\t':
                    triggerTime = SafeParcelReader.q(parcel, readInt);
                    break;
                case '\n':
                    timedOutEvent = SafeParcelReader.f(parcel, readInt, Event.CREATOR);
                    break;
                case '\u000b':
                    timeToLive = SafeParcelReader.q(parcel, readInt);
                    break;
                case '\f':
                    expiredEvent = SafeParcelReader.f(parcel, readInt, Event.CREATOR);
                    break;
                default:
                    SafeParcelReader.s(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.k(parcel, end);
        return new ConditionalUserProperty(name, origin, payload, creationTime, active, triggerName, triggerEvent, triggerTime, timedOutEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConditionalUserProperty[size];
    }

}
