/*
 * Filters one event before handing it to the dispatcher. A referrer-sourced _cmp event is first
 * renamed to _cmpx. When a per-app EES runtime exists, the event is passed through it, and the
 * original or edited event, plus any created events, are dispatched. Each path that returns
 * normally dispatches at least once with the same AppMetadata. When the flag is off, the EES step
 * is reached only for apps with a non-empty id and a non-empty eventConfigs entry.
 */
package app.measurement;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzd;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventFilterTask implements Runnable {
    public final Event event;
    public final AppMetadata appInfo;
    public final Dispatcher processor;

    public EventFilterTask(Dispatcher processor, Event event, AppMetadata appInfo) {
        this.event = event;
        this.appInfo = appInfo;
        this.processor = processor;
    }

    @Override
    public final void run() {
        Dispatcher processor = this.processor;
        EventProcessor eventProcessor = processor.context;
        Event event = this.event;
        // Campaign events coming from a referrer source are renamed to _cmpx
        if ("_cmp".equals(event.name)) {
            EventParams eventParams = event.params;
            if (eventParams != null) {
                BaseBundle bundle = eventParams.bundle;
                // An empty bundle has no _cis value to inspect, so the event keeps its name.
                if (bundle.size() != 0) {
                    String string = bundle.getString("_cis");
                    if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                        Logger2 logger = eventProcessor.getLogger();
                        logger.debug.log("Event has been filtered ", event.toString());
                        // The replacement keeps the original params, origin and timestamp; only
                        // the name changes.
                        event = new Event("_cmpx", eventParams, event.origin, event.timestamp);
                    }
                }
            }
        }
        AppMetadata appInfo = this.appInfo;
        String eventName = event.name;
        // With the flag off, this gate sends the event out unchanged unless the app has an id and
        // an eventConfigs entry. With the flag on, the gate is skipped and the eesConfigs lookup
        // below decides.
        if (!((Boolean) Flags.eesFlag.get(null))) {
            ConfigStore configs = eventProcessor.configs;
            EventProcessor.requireInitialized(configs);
            String appId = appInfo.appId;
            if (TextUtils.isEmpty(appId)) {
                processor.dispatch(event, appInfo);
                return;
            }
            com.google.android.gms.internal.measurement.E1_2 configList = (com.google.android.gms.internal.measurement.E1_2) configs.eventConfigs.get(appId);
            // A null list and a list whose s() returns 0 both fall back to a plain dispatch.
            if (configList == null || configList.s() == 0) {
                processor.dispatch(event, appInfo);
                return;
            } else {
                Logger2 logger = eventProcessor.getLogger();
                logger.info.log("EES config found for", appId);
            }
        }
        ConfigStore configs = eventProcessor.configs;
        EventTransformer eventTransformer = eventProcessor.eventTransformer;
        EventProcessor.requireInitialized(configs);
        String appId = appInfo.appId;
        com.google.android.gms.internal.measurement.U_2 eesRuntime = null;
        // An empty app id leaves the runtime null, which leads to the fallback at the end.
        if (!TextUtils.isEmpty(appId)) {
            eesRuntime = (com.google.android.gms.internal.measurement.U_2) configs.eesConfigs.get(appId);
        }
        if (eesRuntime != null) {
            boolean applied = false;
            try {
                EventProcessor.requireInitialized(eventTransformer);
                // The mapped name falls back to the raw event name when translate returns null.
                HashMap map = EventTransformer.toParamMap(event.params.toBundle(), true);
                String mappedName = naming.NameMapper.translate(eventName, Constants.nameLimit, Constants.valueLimit);
                String eesEventName = mappedName == null ? eventName : mappedName;
                applied = eesRuntime.d(new com.google.android.gms.internal.measurement.b_2(eesEventName, event.timestamp, map));
            } catch (zzd ignored) {
                Logger2 logger = eventProcessor.getLogger();
                logger.error.log(appInfo.gmpAppId, eventName, "EES error. appId, eventName");
            }
            if (!applied) {
                Logger2 logger = eventProcessor.getLogger();
                logger.info.log("EES was not applied to event", eventName);
                processor.dispatch(event, appInfo);
                return;
            }
            // If f() is true, the event rebuilt from a().d() is sent in place of the original;
            // otherwise the original is sent. Either way exactly one main event is dispatched
            // here.
            if (eesRuntime.f()) {
                Logger2 logger = eventProcessor.getLogger();
                logger.info.log("EES edited event", eventName);
                EventProcessor.requireInitialized(eventTransformer);
                Event editedEvent = EventTransformer.fromEesEvent(eesRuntime.a().d());
                processor.dispatch(editedEvent, appInfo);
            } else {
                processor.dispatch(event, appInfo);
            }
            // This check is separate from the edit check. When e() is true, each entry of a().e()
            // is converted and dispatched after the main event, in list order.
            if (eesRuntime.e()) {
                for (com.google.android.gms.internal.measurement.b_2 createdEvent : (ArrayList<com.google.android.gms.internal.measurement.b_2>) eesRuntime.a().e()) {
                    Logger2 logger = eventProcessor.getLogger();
                    logger.info.log("EES logging created event", createdEvent.d());
                    EventProcessor.requireInitialized(eventTransformer);
                    Event eesEvent = EventTransformer.fromEesEvent(createdEvent);
                    processor.dispatch(eesEvent, appInfo);
                }
            }
            // Returning here keeps the runtime path from also reaching the fallback dispatch
            // below.
            return;
        }
        // Reached whenever no runtime was found for the app, including after the gate above logged
        // a config; the event is dispatched unchanged.
        Logger2 logger = eventProcessor.getLogger();
        logger.info.log("EES not loaded for", appInfo.appId);
        processor.dispatch(event, appInfo);
    }
}
