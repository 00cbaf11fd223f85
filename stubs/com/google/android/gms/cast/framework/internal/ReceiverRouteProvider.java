// Stand-in for Play services' cast route discovery (part of the cast framework module stand-in): publishes the route
// of the stand-in receiver on the network (CastReceiverStandIn's device) to the app's MediaRouter, for the receiver
// applications' categories, with the device in its extras as Play services' routes carry it.
package com.google.android.gms.cast.framework.internal;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastReceiverStandIn;

final class ReceiverRouteProvider extends MediaRouteProvider {
    ReceiverRouteProvider(Context context) {
        super(context);
        CastDevice device = CastReceiverStandIn.get().device;
        Bundle extras = new Bundle();
        device.putInBundle(extras);
        IntentFilter filter = new IntentFilter();
        filter.addCategory(CastMediaControlIntent.categoryForCast(castContextApplication()));
        filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
        MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(device.getDeviceId(), device.getFriendlyName())
                .setDescription(device.getModelName())
                .addControlFilter(filter)
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                .setEnabled(true)
                .setExtras(extras)
                .build();
        setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
    }

    private static String castContextApplication() {
        return CastDynamiteModuleImpl.castContext.receiverApplicationId;
    }

    @Override public RouteController onCreateRouteController(String routeId) {
        return new RouteController() { };
    }
}
