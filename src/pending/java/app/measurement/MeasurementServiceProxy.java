/*
 * Client-side stub for a remote measurement service reached through an IBinder. Each method writes
 * its arguments into a Parcel from this.a() and passes that Parcel on with a per-method integer
 * code. Methods that return data go through Q, read the reply Parcel with the matching CREATOR or
 * reader, and then recycle it. Void methods go through G1 and read nothing back. A Parcel is read
 * back in sequence, so the write order and the codes must match what the remote side reads.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.M_2;
import com.google.android.gms.internal.measurement.O_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends M_2 implements ScreenService {
   public MeasurementServiceProxy(IBinder binder) {
      // The descriptor string names the remote interface that this binder is expected to
      // implement.
      super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
   }

   @Override
   public final List getConditionalUserProperties(String origin, String name, AppMetadata appMetadata) {
      Parcel data = this.a();
      data.writeString(origin);
      data.writeString(name);
      O_2.d(data, appMetadata);
      Parcel reply = this.Q(data, 16);
      ArrayList result = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
      // Recycled only after the list has been fully read, because reading from a recycled Parcel
      // is not allowed.
      reply.recycle();
      return result;
   }

   @Override
   public final void registerTrigger(ConditionalUserProperty property, AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, property);
      O_2.d(data, appMetadata);
      // The property is written before the metadata, and the remote side decodes them in that
      // order.
      this.G1(data, 12);
   }

   @Override
   public final void resetAnalyticsData(AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      this.G1(data, 26);
   }

   @Override
   public final ParcelableBundle getAppInstanceId(AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      Parcel reply = this.Q(data, 21);
      ParcelableBundle result = (ParcelableBundle)O_2.a(reply, ParcelableBundle.CREATOR);
      reply.recycle();
      return result;
   }

   @Override
   public final void disconnect(AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      this.G1(data, 20);
   }

   @Override
   public final void getDynamicConfig(AppMetadata appMetadata, EventListener listener, EventCallback callback) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      O_2.d(data, listener);
      // The callback is written with e, while the metadata and the listener are written with d.
      O_2.e(data, callback);
      this.G1(data, 29);
   }

   @Override
   public final void getTriggerUris(AppMetadata appMetadata, Bundle bundle, TriggerUrisCallback callback) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      O_2.d(data, bundle);
      O_2.e(data, callback);
      this.G1(data, 31);
   }

   @Override
   public final void startCollection(AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      this.G1(data, 27);
   }

   @Override
   public final byte[] performAction(String appId, Event event) {
      // The event is written before the app id, which is the reverse of the parameter order; the
      // receiver depends on this order.
      Parcel data = this.a();
      O_2.d(data, event);
      data.writeString(appId);
      Parcel reply = this.Q(data, 9);
      // createByteArray returns null when the service wrote a null array.
      byte[] result = reply.createByteArray();
      reply.recycle();
      return result;
   }

   @Override
   public final List getConditionalUserPropertiesByOrigin(String appId, String origin, String name) {
      Parcel data = this.a();
      data.writeString((String)null);
      data.writeString(origin);
      data.writeString(name);
      Parcel reply = this.Q(data, 17);
      // Same reply format as getConditionalUserProperties, but the request carries no app
      // metadata.
      ArrayList result = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
      reply.recycle();
      return result;
   }

   @Override
   public final void setConsent(AppMetadata appMetadata, DiagnosticCallback callback) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      O_2.d(data, callback);
      this.G1(data, 30);
   }

   @Override
   public final void setDefaultEventParameters(AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      this.G1(data, 6);
   }

   @Override
   public final void setEventParameters(Bundle bundle, AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, bundle);
      O_2.d(data, appMetadata);
      this.G1(data, 19);
   }

   @Override
   public final String getAppId(AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      Parcel reply = this.Q(data, 11);
      // A null string written by the service reads back as null here.
      String result = reply.readString();
      reply.recycle();
      return result;
   }

   @Override
   public final void setScreenName(AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      this.G1(data, 18);
   }

   @Override
   public final void logEvent(Payload payload, AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, payload);
      O_2.d(data, appMetadata);
      this.G1(data, 2);
   }

   @Override
   public final void clearConditionalUserProperty(AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      this.G1(data, 4);
   }

   @Override
   public final void sendEvent(Event event, AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, event);
      O_2.d(data, appMetadata);
      this.G1(data, 1);
   }

   @Override
   public final void unregisterTrigger(AppMetadata appMetadata) {
      Parcel data = this.a();
      O_2.d(data, appMetadata);
      this.G1(data, 25);
   }

   @Override
   public final void setCurrentScreen(long timestamp, String screenName, String screenClass, String packageName) {
      Parcel data = this.a();
      // Four raw values are written in this order: the long timestamp, then the screen name,
      // screen class and package name. No app metadata is sent with this call.
      data.writeLong(timestamp);
      data.writeString(screenName);
      data.writeString(screenClass);
      data.writeString(packageName);
      this.G1(data, 10);
   }

   @Override
   public final List getUserProperties(String origin, String name, boolean includeInternal, AppMetadata appMetadata) {
      Parcel data = this.a();
      data.writeString(origin);
      data.writeString(name);
      ClassLoader classLoader = O_2.a;
      // The boolean is encoded as an int, 1 for true and 0 for false, and the receiver reads it
      // back as an int.
      data.writeInt(includeInternal ? 1 : 0);
      O_2.d(data, appMetadata);
      Parcel reply = this.Q(data, 14);
      // User properties come back as Payload objects, the same type that logEvent sends.
      ArrayList result = reply.createTypedArrayList(Payload.CREATOR);
      reply.recycle();
      return result;
   }

   @Override
   public final List getUserPropertiesByOrigin(String appId, String origin, String name, boolean includeInternal) {
      Parcel data = this.a();
      data.writeString((String)null);
      data.writeString(origin);
      data.writeString(name);
      ClassLoader classLoader = O_2.a;
      // Same boolean encoding as in getUserProperties, but no app metadata is written after it.
      data.writeInt(includeInternal ? 1 : 0);
      Parcel reply = this.Q(data, 15);
      ArrayList result = reply.createTypedArrayList(Payload.CREATOR);
      reply.recycle();
      return result;
   }
}
