package app.measurement;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable snapshot of app metadata; each field is written under a fixed id, and a reader must
 * use the same ids.
 */
public final class AppMetadata extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    public static final Parcelable.Creator<AppMetadata> CREATOR = new AppMetadataCreator();

    public final String appId;
    public final String gmpAppId;
    public final String appInstanceId;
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
    public final Boolean subscribed;
    public final long trialStart;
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
     * Constructor in field-declaration order. An empty gmpAppId is stored as null, so readers see
     * only null or a non-empty string.
     */
    public AppMetadata(String appId, String gmpAppId, String appInstanceId, long firstOpenTime, String firebaseInstanceId, long creationTime, long lastOpenTime, String appVersion, boolean measurementEnabled, boolean dataCollectionEnabled, String sessionId, long sessionTimeout, int sessionCount, boolean adsEnabled, boolean debugEnabled, String consentString, Boolean subscribed, long trialStart, List eventList, String userId, String region, String country, String timeZone, boolean enabledFlag, long remoteConfigTime, int versionCode, String installSource, int limit, long windowStart, String sourceName, String deepLink, long scheduleTime, int schemaVersion) {
        // Checks appId before it is stored, as the first step of construction.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appId);
        this.appId = appId;
        // TextUtils.isEmpty treats both null and "" as empty, so both become null.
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
        // Opens the object header; the value returned must reach the closing call at the end.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 2 to 38 are not all used: 13, 17, 20 and 33 are never written here.
        SafeParcelWriter.writeString(parcel, 2, appId, false);
        SafeParcelWriter.writeString(parcel, 3, gmpAppId, false);
        SafeParcelWriter.writeString(parcel, 4, appInstanceId, false);
        SafeParcelWriter.writeString(parcel, 5, firebaseInstanceId, false);
        long creationTimeValue = creationTime;
        // The size given to each header must match the bytes written next: 8 for a long, 4 for an
        // int or a boolean.
        SafeParcelWriter.writeLong(parcel, 6, creationTimeValue);
        long lastOpenTimeValue = lastOpenTime;
        SafeParcelWriter.writeLong(parcel, 7, lastOpenTimeValue);
        SafeParcelWriter.writeString(parcel, 8, appVersion, false);
        boolean measurementEnabledValue = measurementEnabled;
        // Booleans are written as 1 or 0.
        SafeParcelWriter.writeBoolean(parcel, 9, measurementEnabledValue);
        boolean dataCollectionEnabledValue = dataCollectionEnabled;
        SafeParcelWriter.writeBoolean(parcel, 10, dataCollectionEnabledValue);
        // firstOpenTime goes under id 11, after the booleans, though it is declared fourth.
        long firstOpenTimeValue = firstOpenTime;
        SafeParcelWriter.writeLong(parcel, 11, firstOpenTimeValue);
        SafeParcelWriter.writeString(parcel, 12, sessionId, false);
        long sessionTimeoutValue = sessionTimeout;
        SafeParcelWriter.writeLong(parcel, 14, sessionTimeoutValue);
        int sessionCountValue = sessionCount;
        SafeParcelWriter.writeInt(parcel, 15, sessionCountValue);
        boolean adsEnabledValue = adsEnabled;
        SafeParcelWriter.writeBoolean(parcel, 16, adsEnabledValue);
        boolean debugEnabledValue = debugEnabled;
        SafeParcelWriter.writeBoolean(parcel, 18, debugEnabledValue);
        SafeParcelWriter.writeString(parcel, 19, consentString, false);
        // subscribed is a nullable Boolean and goes through its own writer rather than the int
        // form used for the primitive booleans.
        SafeParcelWriter.writeBooleanObject(parcel, 21, subscribed, false);
        long trialStartValue = trialStart;
        SafeParcelWriter.writeLong(parcel, 22, trialStartValue);
        List events = eventList;
        // The list is written as a single field under id 23.
        SafeParcelWriter.writeStringList(parcel, 23, events, false);
        SafeParcelWriter.writeString(parcel, 24, userId, false);
        SafeParcelWriter.writeString(parcel, 25, region, false);
        SafeParcelWriter.writeString(parcel, 26, country, false);
        SafeParcelWriter.writeString(parcel, 27, timeZone, false);
        boolean enabledFlagValue = enabledFlag;
        SafeParcelWriter.writeBoolean(parcel, 28, enabledFlagValue);
        long remoteConfigTimeValue = remoteConfigTime;
        SafeParcelWriter.writeLong(parcel, 29, remoteConfigTimeValue);
        int versionCodeValue = versionCode;
        SafeParcelWriter.writeInt(parcel, 30, versionCodeValue);
        SafeParcelWriter.writeString(parcel, 31, installSource, false);
        int limitValue = limit;
        SafeParcelWriter.writeInt(parcel, 32, limitValue);
        long windowStartValue = windowStart;
        SafeParcelWriter.writeLong(parcel, 34, windowStartValue);
        SafeParcelWriter.writeString(parcel, 35, sourceName, false);
        SafeParcelWriter.writeString(parcel, 36, deepLink, false);
        long scheduleTimeValue = scheduleTime;
        SafeParcelWriter.writeLong(parcel, 37, scheduleTimeValue);
        int schemaVersionValue = schemaVersion;
        SafeParcelWriter.writeInt(parcel, 38, schemaVersionValue);
        // Closes the header opened at the start; no field may be written after it.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Constructor with parameters in parcel-id order. Unlike the other constructor, it neither
     * checks appId nor turns an empty gmpAppId into null, so values are stored exactly as given.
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
