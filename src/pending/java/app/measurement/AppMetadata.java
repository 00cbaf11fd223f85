/*
 * Holds per-app measurement state as final fields and writes them to a Parcel as numbered fields,
 * between an opening header call and a closing call. The first constructor takes arguments in
 * declaration order and turns an empty gmpAppId into null. The second stores every argument
 * unchanged and takes firstOpenTime after the two booleans, matching the order of ids in
 * writeToParcel. Ids 13, 17, 20 and 33 are never written.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadata extends a6.a_2 {

    /**
     * The platform finds the Parcelable factory by this field name; to round-trip,
     * AppMetadataCreator has to map each id written below back to the same field.
     */
    public static final Parcelable.Creator<AppMetadata> CREATOR = new AppMetadataCreator();

    public final String appId;
    public final String gmpAppId;
    public final String appInstanceId;
    /**
     * Declared fourth but written as id 11, after the two booleans at ids 9 and 10.
     */
    public final long firstOpenTime;
    public final String firebaseInstanceId;
    public final long creationTime;
    public final long lastOpenTime;
    public final String appVersion;
    public final boolean measurementEnabled;
    public final boolean dataCollectionEnabled;
    public final String sessionId;
    public final long sessionTimeout;
    public final int sessionCount;
    public final boolean adsEnabled;
    public final boolean debugEnabled;
    public final String consentString;
    /**
     * Boxed so it can hold null, unlike the primitive flags; it goes through its own writer call
     * at id 21 instead of the size-header-plus-int pattern.
     */
    public final Boolean subscribed;
    public final long trialStart;
    /**
     * Raw list written at id 23; the second constructor only accepts an ArrayList here.
     */
    public final List eventList;
    public final String userId;
    public final String region;
    public final String country;
    public final String timeZone;
    public final boolean enabledFlag;
    public final long remoteConfigTime;
    public final int versionCode;
    public final String installSource;
    public final int limit;
    public final long windowStart;
    public final String sourceName;
    public final String deepLink;
    public final long scheduleTime;
    public final int schemaVersion;

    /**
     * Argument order follows field declaration order, with firstOpenTime fourth. Swapping it with
     * the second constructor's order silently misassigns longs, because both constructors take
     * long in several places.
     */
    public AppMetadata(String appId, String gmpAppId, String appInstanceId, long firstOpenTime, String firebaseInstanceId, long creationTime, long lastOpenTime, String appVersion, boolean measurementEnabled, boolean dataCollectionEnabled, String sessionId, long sessionTimeout, int sessionCount, boolean adsEnabled, boolean debugEnabled, String consentString, Boolean subscribed, long trialStart, List eventList, String userId, String region, String country, String timeZone, boolean enabledFlag, long remoteConfigTime, int versionCode, String installSource, int limit, long windowStart, String sourceName, String deepLink, long scheduleTime, int schemaVersion) {
        Z5.l_2.e(appId);
        this.appId = appId;
        // Both null and "" end up as null, so readers only need a null test; the second
        // constructor does not do this.
        this.gmpAppId = true == TextUtils.isEmpty(gmpAppId) ? null : gmpAppId;
        this.appInstanceId = appInstanceId;
        this.firstOpenTime = firstOpenTime;
        this.firebaseInstanceId = firebaseInstanceId;
        this.creationTime = creationTime;
        this.lastOpenTime = lastOpenTime;
        this.appVersion = appVersion;
        this.measurementEnabled = measurementEnabled;
        this.dataCollectionEnabled = dataCollectionEnabled;
        this.sessionId = sessionId;
        this.sessionTimeout = sessionTimeout;
        this.sessionCount = sessionCount;
        this.adsEnabled = adsEnabled;
        this.debugEnabled = debugEnabled;
        this.consentString = consentString;
        this.subscribed = subscribed;
        this.trialStart = trialStart;
        this.eventList = eventList;
        this.userId = userId;
        this.region = region;
        this.country = country;
        this.timeZone = timeZone;
        this.enabledFlag = enabledFlag;
        this.remoteConfigTime = remoteConfigTime;
        this.versionCode = versionCode;
        this.installSource = installSource;
        this.limit = limit;
        this.windowStart = windowStart;
        this.sourceName = sourceName;
        this.deepLink = deepLink;
        this.scheduleTime = scheduleTime;
        this.schemaVersion = schemaVersion;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to the closing call at the end, so every field
        // write must sit between the two calls.
        int beginObjectHeader = se.b_2.y(parcel, 20293);
        se.b_2.u(parcel, 2, appId);
        se.b_2.u(parcel, 3, gmpAppId);
        se.b_2.u(parcel, 4, appInstanceId);
        se.b_2.u(parcel, 5, firebaseInstanceId);
        long creationTimeValue = creationTime;
        // Each primitive is a header call with its id and byte size (8 for long, 4 for int or
        // boolean) followed by the raw value; the size must match the write that follows it.
        se.b_2.A(parcel, 6, 8);
        parcel.writeLong(creationTimeValue);
        long lastOpenTimeValue = lastOpenTime;
        se.b_2.A(parcel, 7, 8);
        parcel.writeLong(lastOpenTimeValue);
        se.b_2.u(parcel, 8, appVersion);
        boolean measurementEnabledValue = measurementEnabled;
        se.b_2.A(parcel, 9, 4);
        // Booleans are written as 4-byte ints, 1 for true and 0 for false.
        parcel.writeInt(measurementEnabledValue ? 1 : 0);
        boolean dataCollectionEnabledValue = dataCollectionEnabled;
        se.b_2.A(parcel, 10, 4);
        parcel.writeInt(dataCollectionEnabledValue ? 1 : 0);
        long firstOpenTimeValue = firstOpenTime;
        se.b_2.A(parcel, 11, 8);
        parcel.writeLong(firstOpenTimeValue);
        se.b_2.u(parcel, 12, sessionId);
        long sessionTimeoutValue = sessionTimeout;
        // Id 13 is skipped; ids jump from 12 to 14.
        se.b_2.A(parcel, 14, 8);
        parcel.writeLong(sessionTimeoutValue);
        int sessionCountValue = sessionCount;
        se.b_2.A(parcel, 15, 4);
        parcel.writeInt(sessionCountValue);
        boolean adsEnabledValue = adsEnabled;
        se.b_2.A(parcel, 16, 4);
        parcel.writeInt(adsEnabledValue ? 1 : 0);
        boolean debugEnabledValue = debugEnabled;
        // Id 17 is skipped between adsEnabled and debugEnabled.
        se.b_2.A(parcel, 18, 4);
        parcel.writeInt(debugEnabledValue ? 1 : 0);
        se.b_2.u(parcel, 19, consentString);
        // Id 20 is skipped before this field.
        se.b_2.m(parcel, 21, subscribed);
        long trialStartValue = trialStart;
        se.b_2.A(parcel, 22, 8);
        parcel.writeLong(trialStartValue);
        List events = eventList;
        se.b_2.v(parcel, 23, events);
        se.b_2.u(parcel, 24, userId);
        se.b_2.u(parcel, 25, region);
        se.b_2.u(parcel, 26, country);
        se.b_2.u(parcel, 27, timeZone);
        boolean enabledFlagValue = enabledFlag;
        se.b_2.A(parcel, 28, 4);
        parcel.writeInt(enabledFlagValue ? 1 : 0);
        long remoteConfigTimeValue = remoteConfigTime;
        se.b_2.A(parcel, 29, 8);
        parcel.writeLong(remoteConfigTimeValue);
        int versionCodeValue = versionCode;
        se.b_2.A(parcel, 30, 4);
        parcel.writeInt(versionCodeValue);
        se.b_2.u(parcel, 31, installSource);
        int limitValue = limit;
        se.b_2.A(parcel, 32, 4);
        parcel.writeInt(limitValue);
        long windowStartValue = windowStart;
        // Id 33 is skipped after limit at 32.
        se.b_2.A(parcel, 34, 8);
        parcel.writeLong(windowStartValue);
        se.b_2.u(parcel, 35, sourceName);
        se.b_2.u(parcel, 36, deepLink);
        long scheduleTimeValue = scheduleTime;
        se.b_2.A(parcel, 37, 8);
        parcel.writeLong(scheduleTimeValue);
        int schemaVersionValue = schemaVersion;
        se.b_2.A(parcel, 38, 4);
        parcel.writeInt(schemaVersionValue);
        // Closes the object using the position from the opening call.
        se.b_2.z(parcel, beginObjectHeader);
    }

    /**
     * Runs no check on appId and no gmpAppId normalisation. The parameters follow the id order
     * used in writeToParcel, with firstOpenTime after dataCollectionEnabled.
     */
    public AppMetadata(String appId, String gmpAppId, String appInstanceId, String firebaseInstanceId, long creationTime, long lastOpenTime, String appVersion, boolean measurementEnabled, boolean dataCollectionEnabled, long firstOpenTime, String sessionId, long sessionTimeout, int sessionCount, boolean adsEnabled, boolean debugEnabled, String consentString, Boolean subscribed, long trialStart, ArrayList eventList, String userId, String region, String country, String timeZone, boolean enabledFlag, long remoteConfigTime, int versionCode, String installSource, int limit, long windowStart, String sourceName, String deepLink, long scheduleTime, int schemaVersion) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.firstOpenTime = firstOpenTime;
        this.firebaseInstanceId = firebaseInstanceId;
        this.creationTime = creationTime;
        this.lastOpenTime = lastOpenTime;
        this.appVersion = appVersion;
        this.measurementEnabled = measurementEnabled;
        this.dataCollectionEnabled = dataCollectionEnabled;
        this.sessionId = sessionId;
        this.sessionTimeout = sessionTimeout;
        this.sessionCount = sessionCount;
        this.adsEnabled = adsEnabled;
        this.debugEnabled = debugEnabled;
        this.consentString = consentString;
        this.subscribed = subscribed;
        this.trialStart = trialStart;
        this.eventList = eventList;
        this.userId = userId;
        this.region = region;
        this.country = country;
        this.timeZone = timeZone;
        this.enabledFlag = enabledFlag;
        this.remoteConfigTime = remoteConfigTime;
        this.versionCode = versionCode;
        this.installSource = installSource;
        this.limit = limit;
        this.windowStart = windowStart;
        this.sourceName = sourceName;
        this.deepLink = deepLink;
        this.scheduleTime = scheduleTime;
        this.schemaVersion = schemaVersion;
    }
}
