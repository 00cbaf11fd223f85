/*
 * Binder interface listing the calls the app side makes to the measurement service, most of them
 * taking the app's AppMetadata. None of its methods declares a checked exception.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ScreenService extends IInterface {
    public void registerTrigger(ConditionalUserProperty conditionalUserProperty, AppMetadata appMetadata);

    public void unregisterTrigger(AppMetadata appMetadata);

    public void resetAnalyticsData(AppMetadata appMetadata);

    public List getUserPropertiesByOrigin(String origin, String key, String name, boolean flag);

    public String getAppId(AppMetadata appMetadata);

    /**
     * Used by BundleEventTask, which hands the returned bytes to the caller's callback.
     */
    public byte[] performAction(String name, Event event);

    public void setScreenName(AppMetadata appMetadata);

    public void setConsent(AppMetadata appMetadata, DiagnosticCallback diagnosticCallback);

    public void getDynamicConfig(AppMetadata appMetadata, EventListener listener, EventCallback callback);

    public void disconnect(AppMetadata appMetadata);

    /**
     * SendDefaultParamsTask calls this with its default-parameter bundle when the
     * sendDefaultParamsWithEventParams flag is off.
     */
    public void setEventParameters(Bundle bundle, AppMetadata appMetadata);

    public List getConditionalUserProperties(String key, String name, AppMetadata appMetadata);

    public void logEvent(Payload payload, AppMetadata appMetadata);

    public void startCollection(AppMetadata appMetadata);

    public List getUserProperties(String key, String name, boolean flag, AppMetadata appMetadata);

    public List getUserProperties(String origin, String key, String name);

    public void setDefaultEventParameters(AppMetadata appMetadata);

    public void sendEvent(Event event, AppMetadata appMetadata);

    public void clearConditionalUserProperty(AppMetadata appMetadata);

    /**
     * SendScreenTask passes 0 and two nulls here when it has no current screen, and always passes
     * the app's package name.
     */
    public void setCurrentScreen(long timestamp, String screenName, String screenClass, String packageName);

    /**
     * Results are returned through the TriggerUrisCallback argument, not as a return value.
     */
    public void getTriggerUris(AppMetadata appMetadata, Bundle bundle, TriggerUrisCallback triggerUrisCallback);

    public ParcelableBundle getAppInstanceId(AppMetadata appMetadata);
}
