/*
 * Coordinates stream measurement for an Android app: trackStream registers Stream objects in a
 * shared map keyed by uid, and all access to that map synchronizes on it. A scheduled executor
 * calls update on every stream every COLLECTOR_DELAY ms, and a Handler loop calls sync every
 * SYNC_DELAY ms. When send is called, it adds app, system and hashed device identifiers and
 * serializes everything into a URL. That URL is either sent over HTTPS on a single-thread executor
 * or, in offline mode, pushed into a persistent ring buffer that doSend drains periodically and
 * whenever an activity stops. The constructor must run first: it resolves identifiers (the
 * advertising id on a background thread, signalled through gidDoneFlag), builds the cookie store
 * and buffer, applies the configuration for DOMAIN, registers lifecycle callbacks and starts the
 * timers, which unload later stops.
 */
package de.ixravan.mobile;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import de.ixravan.util.android.BufferObject;
import de.ixravan.util.android.IDSender;
import de.ixravan.util.android.Kantar;
import de.ixravan.util.android.PersistentCookieStore;
import de.ixravan.util.android.PersistentRingBuffer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * This class is the central coordinator for the STREAMS purposes.
 * </p>
 *
 */
public abstract class SpringStreamsBase {
	/**
	 * Period in ms of the update schedule, also passed to each Stream.update as the elapsed time.
	 */
	private static int COLLECTOR_DELAY = 200;

	protected static String CONTENT_PROVIDER_URI = "";

	protected static String CUSTOMER = "";

	/**
	 * Host suffix of every request and key into the configuration; it is static, so setMarket in
	 * any instance changes it for all of them.
	 */
	protected static String DOMAIN = "";

	protected static final String EMPTY = "";

	/**
	 * Short keys under which hashed identifiers and app or system details are put into the stream
	 * attributes.
	 */
	private static final String VAR_DEVICE_ID = "did";

	private static final String VAR_ANDROID_ID = "aid";

	private static final String VAR_GOOGLE_ID = "gid";

	private static final String VAR_KANTAR_ID = "kid";

	private static final String VAR_APPLICATIONVERSION = "av";

	private static final String VAR_APPLICATIONNAME = "an";

	private static final String VAR_SYSTEMVERSION = "osv";

	private static final String VAR_SYSTEMNAME = "os";
    /**
     * Kept so releaseTimers can remove the reposted loop callbacks from their handlers.
     */
    private Thread offlineDosendRunnable;
    private Thread syncRunnable;
    private Thread updateRunnable;
    private Handler offlineDosendHandler;
    private Handler syncHandler;
	/**
	 * Format is a platform token, a space, then the number; getVersion relies on that space.
	 */
	protected String version = "A 1.9.0";

	protected String site;

	protected String application;
	/**
	 * Raw identifier; an empty string means unknown, and getters hash it before it leaves this
	 * class.
	 */
	private String deviceId = "";

	private String androidId = "";

	/**
	 * Filled by the constructor's background thread, so it stays null until that lookup finishes.
	 */
	private String advertisingId = null;

	private String kantarId = null;

	/**
	 * Stored in ms; setTimeout takes seconds and multiplies, e.g. 10 becomes 10000.
	 */
	private int connectionTimeout = 10000;

	private boolean tracking = true;

	private boolean debug = false;

	private boolean useAppVersion = true;

	private boolean userSystemName = true;

	private boolean useSystemVersion = true;

	private boolean useAppName = true;
    private ScheduledFuture<?> periodicFuture = null;

	private String appVersion = "";
	private String appName = "";
	private String userAgentString = "";
	/**
	 * Set once the advertising id lookup has ended, whether it succeeded or not; both timer loops
	 * wait up to 300 ms for it.
	 */
	private boolean gidDoneFlag = false;
	private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);
    /**
     * True when an installer package is recorded for the app; setDebug then cannot switch debug
     * on.
     */
    private boolean deactivateDebug = false;
	private KMAObservableStreaming observable = null;
	protected int syncrate = 20;
	protected int pausesync = 6;
	protected int maxstates = 100;
	/**
	 * Stays null unless the domain configuration holds a syncrates array; getSyncRates returns it
	 * as is.
	 */
	private int[] syncrates = null;

	private PersistentCookieStore cookieStore = null;

	private boolean offlineMode = false;

	private PersistentRingBuffer ringBuffer = null;
	private int bufferSize = 500;
	/**
	 * Delay in ms between rounds of the offline send loop.
	 */
	private int sendDelay = 10000;
	/**
	 * Upper bound on buffered requests sent in one doSend round.
	 */
	private int sendcount = 20;

	/**
	 * Most recently registered stream; createRequest and offline send add its getDiff to their
	 * timestamps, so a stream must be registered before sending.
	 */
	private Stream currentStream;

	/**
	 * Keyed by stream uid and guarded by synchronizing on this map.
	 */
	private final Map<String, Stream> streams;

	private static int SYNC_DELAY = 2000;

	protected String market = EMPTY;

	private final int fixEncryption = 300;

	private Context ctx;
	/**
	 * Single thread, so HTTP sends and doSend rounds run one at a time and never overlap.
	 */
	private ExecutorService executorService;
	private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

	public String getApplication() {
		return this.application;
	}

	/**
	 * Creates a new instance to use within the app once the data shall be sent
	 * to the servers.
	 */
	public SpringStreamsBase(String site, String application, Context ctx, String market)
	{
		super();
		
		Log.i("SpringStreams", "creating new instance with site " + site + " and application "
				+ application);

		// market must not be null; an empty value keeps DOMAIN unchanged, while an unknown code
		// throws before site and application are checked.
		if (!market.isEmpty())
		{
			setMarket(market);
		}
 
		if (site == null || site.length() == 0) {
			throw new IllegalArgumentException("site is null or empty");
		}

		if (application == null || application.length() == 0) {
			throw new IllegalArgumentException("application is null or empty");
		}

		this.site = site;
		this.ctx = ctx;
		this.application = application;

		if (ctx != null) {
			// The observer hub exists only with a context, so the debugger observer methods need
			// one.
			this.observable = new KMAObservableStreaming();

			// fetching of Google Advertising Id
			(new Thread(() -> {
				advertisingId = getGoogleAdvertisingId(ctx);
				// Set even when the lookup returned null, so the timer loops stop waiting.
				gidDoneFlag = true;
			})).start();

			// try to get the device ID
			if (ctx
					.checkPermission(Manifest.permission.READ_PHONE_STATE, Process
							.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED)
			{
				// The hardware id is read only when this process holds READ_PHONE_STATE.
				String did = this.getDID();
				if (did != null)
				{
					deviceId = did;
				}
			}

			if (deviceId == null)
			{
				deviceId = EMPTY;
			}

            try
            {
                // A non-empty installer name forces debug off now and makes later setDebug calls
                // ineffective.
                final String installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
                this.deactivateDebug = !TextUtils.isEmpty(installer);

                if (deactivateDebug)
                {
                    this.debug = false;
                }
            }
            catch (Exception e)
            {
                error("Detect app source failed", e);
            }


            androidId = Settings.Secure.getString(ctx.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (androidId == null) {
				androidId = EMPTY;
			}
			
			// Hole die alternativeDeviceID im Modus "Kantar"
			this.kantarId = Kantar.getKantarId(ctx, "MD5", Kantar.BASE_16);
			
			// Passes the hashed android id (16 hex chars, or null when the id is empty) together
			// with kantarId.
			IDSender.sendIdToVirtualMeterApp(ctx, this.getAndroidId(), this.kantarId,CONTENT_PROVIDER_URI);

			{
				try {
					PackageManager pm = ctx.getPackageManager();
					// Version code as a string; if the lookup fails, name and version stay empty
					// and are still sent when their flags are on.
					this.appVersion = ""
							+ pm.getPackageInfo(ctx.getPackageName(),
									0).versionCode;
					this.appName = (String) pm.getApplicationLabel(ctx
							.getApplicationInfo());
					debug("AppName: " + appName + ", AppVersion: "
							+ this.appVersion);
				} catch (Exception e) {
				}
			}

			// get user-agent string exactly the same as the Android WebView
			try {
				// Falls back to a throwaway WebView's user agent if the default lookup throws; if
				// both fail, the agent header stays empty.
				this.userAgentString = WebSettings.getDefaultUserAgent(ctx);
				debug("retrieved default User-Agent used by a WebView: "
						+ this.userAgentString);
			} catch (Exception e) {
				try {
					WebView webView = new WebView(ctx);
					this.userAgentString = webView.getSettings()
							.getUserAgentString();
					debug("retrieved the WebView's user-agent string: "
							+ this.userAgentString);
				} catch (Exception e2) {
					error("Cannot retrieve user-agent string", e2);
				}
			}

		}

		// create the persistent cookie store
		try {
			// Needs DOMAIN already settled by setMarket, because the directory name is built from
			// it.
			this.cookieStore = new PersistentCookieStore(ctx.getDir("."
					+ DOMAIN + ".spring", Context.MODE_PRIVATE), ctx.getDir(".springstreams", Context.MODE_PRIVATE),
					site);
			// create the persistent ringbuffer
			this.ringBuffer = new PersistentRingBuffer(bufferSize,
					ctx.getDir(".springstreams", Context.MODE_PRIVATE), new StreamComparator());
			// The buffer persists under .springstreams, so requests from earlier runs are listed
			// here; each element is cast to a BufferObject holding a BufferedStreamRequest, and
			// any failure is only logged.
			Iterator<?> iterator = this.ringBuffer.buffer().iterator();
			while (iterator.hasNext()) {
				debug("Buffer contains a request with uid: "
						+ ((BufferedStreamRequest) ((BufferObject) iterator
								.next()).getObject()).getUid());
			}
		} catch (Throwable se) {
			error(se.getMessage(), new Exception(se));
		}

		// Load configuration
		configure(this.getConfig());

		// Map and executor are created before initTimers, which starts loops that use both.
		this.streams = new HashMap<String, Stream>();
		this.executorService = Executors.newSingleThreadExecutor();

		// Only the stop event acts: it queues a buffer flush whenever an activity stops.
		this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks()
				{
					@Override
					public void onActivityCreated(Activity activity, Bundle bundle)
					{

					}

					@Override
					public void onActivityStarted(Activity activity)
					{

					}

					@Override
					public void onActivityResumed(Activity activity)
					{

					}

					@Override
					public void onActivityPaused(Activity activity)
					{

					}

					@Override
					public void onActivityStopped(Activity activity)
					{
						// Queued on the single-thread executor so the flush stays off the main
						// thread and never overlaps another send.
						executorService.execute(() -> doSend());
					}

					@Override
					public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
					{

					}

					@Override
					public void onActivityDestroyed(Activity activity)
					{

					}
				};
		((Application) ctx.getApplicationContext())
				.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
		
		//initialisiere Timer
		initTimers();
		
	}

	/**
	 * Reads the object under DOMAIN; with no such key nothing changes. Each property falls back to
	 * its default when missing or of the wrong type, the four use flags to true rather than their
	 * current value. E.g. market UK gives DOMAIN "2cnt.net", so syncrates [3,7,10,10,10,10,10,60]
	 * and offlinemode false are applied.
	 */
	private void configure(JSONObject config) {
		try {
			JSONObject domainConfig = null;
			if (config.has(DOMAIN)) {
				domainConfig = config.getJSONObject(DOMAIN);
			}
			if (domainConfig == null) {
				return;
			}

			// syncrates
			try {
				JSONArray syncratesArray = domainConfig
						.getJSONArray("syncrates");
				configureSyncRates(syncratesArray);
			} catch (Exception e) {
				debug("syncrate not configured");
			}

			this.offlineMode = getBoolean(domainConfig, "offlinemode", this.offlineMode);

			this.sendDelay = getInt(domainConfig, "offlineSendDelay", this.sendDelay);

			this.sendcount = getInt(domainConfig, "offlineSendCount", this.sendcount);

			this.useAppVersion = getBoolean(domainConfig, "useAppVersion", true);

			this.userSystemName = getBoolean(domainConfig, "useSystemName",
					true);

			this.useSystemVersion = getBoolean(domainConfig,
					"useSystemVersion", true);

			this.useAppName = getBoolean(domainConfig, "useAppName", true);
		} catch (JSONException e) {
			error("error in configuration. check structure: "
					+ e.getMessage(), e);
		}
	}

	/**
	 * Any exception, including a missing key or a wrong type, yields the default.
	 */
	private boolean getBoolean(JSONObject jsonObject, String property,
			boolean defaultValue) {
		try {
			return jsonObject.getBoolean(property);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	private int getInt(JSONObject domainConfig, String property,
			int defaultValue) {
		try {
			return domainConfig.getInt(property);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	private long getLong(JSONObject jsonObject, String property,
			long defaultValue) {
		try {
			return jsonObject.getLong(property);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * The same timeout in ms applies to both connecting and reading.
	 */
	private void configureHttpConnection(HttpsURLConnection connection) {
		connection.setRequestProperty("User-Agent", this.userAgentString);

		connection.setConnectTimeout(connectionTimeout);
		connection.setReadTimeout(connectionTimeout);

		connection.setRequestProperty("Content-Type",
				"text/plain; charset=utf-8");
	}

	/**
	 * Keeps the array length; entries that aren't integers fall back to syncrate, e.g. [3,"x",10]
	 * becomes [3,20,10].
	 */
	private void configureSyncRates(JSONArray syncratesArray) {
		if (syncratesArray == null) {
			return;
		}
		syncrates = new int[syncratesArray.length()];
		for (int i = 0; i < (syncratesArray.length()); i++) {
			try {
				syncrates[i] = syncratesArray.getInt(i);
			} catch (JSONException e) {
				error("error in configuration 'syncrates'. invalid integer. set config to default syncrate "
						+ e.getMessage(), e);
				syncrates[i] = syncrate;
			}
		}
	}

	/**
	 * Returns the connection timeout in seconds.
	 *
	 * @return connection timeout in seconds
	 */
	public int getTimeout() {
		// Integer division drops any sub-second remainder, e.g. 10500 ms gives 10.
		return connectionTimeout / 1000;
	}

	/**
	 * Builds site.DOMAIN/j0=<serialized>?lt=<time>, where the time is elapsedRealtime in ms plus
	 * the current stream's diff, written in base 36. E.g. 1000000 ms with diff 0 gives lt=lfls.
	 */
	private String createRequest(Object data) {
		String site = findSite(data);
		String domain = DOMAIN;
		data = serialize(data);
		long timeDiffMillis = SystemClock.elapsedRealtime();
		return site + "." + domain + "/j0=" + data + "?lt="
				+ Long.toString((timeDiffMillis + currentStream.getDiff()), 36);
	}

	private String createRequest(Map<String, String> streamAtts,
			Map<String, Object> atts, boolean collectorSds) {
		// The one-element wrapper makes the payload an array of one [streamAtts, atts] pair, e.g.
		// {app=x} and {a=1} serialize as ",,,app=x;+,a=1;;;".
		return createRequest(new Object[] {generateEventObject(streamAtts, atts, collectorSds) });
	}

	/**
	 * A no-op unless debug is on; error logs regardless.
	 */
	public void debug(Object message) {
		if (!this.debug)
		{
			return;
		}
		String msg = message != null ? message.toString() : null;
		Log.d("SpringStreams", "(" + getVersion(false) + ") " + msg);
	}

	/**
	 * Sends up to sendcount buffered requests, taking each from peek. A request is popped only
	 * after a 200 response; a false result ends the round and leaves the request for the next one,
	 * so order is kept. An empty buffer makes peek throw and ends the round at once; a thrown send
	 * error is logged and the next iteration peeks again.
	 */
	private void doSend() {
		debug("doSend with buffer size: " + this.ringBuffer.size());
		for (int i = 0; i < this.sendcount; i++) {
			BufferObject reqObj;
			try {
				reqObj = (BufferObject) this.ringBuffer.peek();
			} catch (NoSuchElementException e) {
				return;
			}
			try {
				Object object = reqObj.getObject();
				if (object instanceof BufferedStreamRequest) {
					BufferedStreamRequest stream = (BufferedStreamRequest) object;
					debug("processing request from buffer. Uid: "
							+ stream.getUid() + ", ringBuffer: "
							+ this.ringBuffer.hashCode());
					String serializedRequest = stream.getRequest();
					if (this.sendHttpRequest(serializedRequest)) {
						Object tmp = this.ringBuffer.pop(reqObj);
						debug("removing request from buffer. Uid: "
								+ stream.getUid() + ", buffer size: "
								+ this.ringBuffer.size() + ", dropped: "
								+ (tmp != null) + ", ringBuffer: "
								+ this.ringBuffer.hashCode());
					} else
						return;
				} else {
					// not a stream request: drop it
					this.ringBuffer.pop(reqObj);
				}
			} catch (Exception e) {
				error("error sending request", e);
			}
		}
	}

	private void doSync(long diff) {
		// Iterates a snapshot array, so the map can change during the loop; the lock is held
		// throughout, so register and unregister on other threads wait.
		synchronized (this.streams) {
			Stream[] streams = this.streams.values().toArray(new Stream[0]);
			for (Stream stream : streams) {
				stream.sync(diff);
			}
		}
	}

	/**
	 * Periodically loop through streams and call update()
	 * 
	 * @param diff
	 *            updateperiod time in ms
	 */
	private void doUpdate(long diff) {
		synchronized (this.streams) {
			Stream[] streams = this.streams.values().toArray(new Stream[0]);
			for (Stream stream : streams) {
				stream.update(diff);
			}
		}
	}

	private String encode(String string) {
		// Form-encodes as UTF-8, then turns '+' into %20 and '*' into %2A. This leaves no raw '+'
		// that could be mistaken for the serializer's separator, e.g. "a b*c" becomes "a%20b%2Ac".
		StringBuffer buffer = new StringBuffer();
		String unescaped;
		try {
			unescaped = java.net.URLEncoder.encode(string, "UTF-8");
			int l = unescaped.length();
			for (int i = 0; i < l; i++) {
				char c = unescaped.charAt(i);
				switch (c) {
				case '+':
					buffer.append("%20");
					break;

				case '*':
					buffer.append("%2A");
					break;

				case ',':
					buffer.append("%2C");
					break;

				case '~':
					buffer.append("%7E");
					break;

				case '=':
					buffer.append("%3D");
					break;

				case ';':
					buffer.append("%3B");
					break;

				default:
					buffer.append(c);
					break;
				}
			}
		} catch (UnsupportedEncodingException e) {
			error(e.getMessage(), e);
		}
		return buffer.toString();
	}

	/**
	 * MD5 over the default-charset bytes, written as two lowercase hex digits per byte by toHex,
	 * then cut to the first 16 characters.
	 */
	private String encrypt(String text) {
		// getting bytes
		try {
			MessageDigest m = MessageDigest.getInstance("MD5");
			byte[] data = text.getBytes();
			m.update(data, 0, data.length);
			text = toHex(m.digest());
			return text.substring(0, 16);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Empty input comes back unchanged. The digest is read as a signed BigInteger and its absolute
	 * value printed, so leading zeros are dropped and negative digests change. The result can
	 * therefore differ from encrypt for the same input, e.g. a digest starting 0x0a gives "0a…"
	 * there but "a…" here.
	 */
	private String encrypt2(String text) {
		if (text.length() == 0)
		{
			return text;
		}

		try {
			MessageDigest m = MessageDigest.getInstance("MD5");
			byte[] data = text.getBytes();
			BigInteger i = new BigInteger(m.digest(data));
			text = i.abs().toString(16);
			return text.substring(0, 16);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Ignores its argument and always returns the configured site.
	 */
	private String findSite(Object data) {
		return this.site;
	}

	/**
	 * Mutates both maps in place and returns them as a pair. If no device id is stored and the
	 * permission is now granted, it reads the id again, keeps the raw value and puts its hash into
	 * atts rather than streamAtts. The ids are hashed on every call; kantarId goes out unhashed.
	 */
	private Object generateEventObject(Map<String, String> streamAtts,
			Map<String, Object> atts, boolean collectorSds)
	{
		streamAtts.put("app", getApplication());
		streamAtts.put("v", getVersion(collectorSds));

		if (this.useAppName)
		{
			streamAtts.put(VAR_APPLICATIONNAME, appName);
		}
		if (this.useAppVersion)
		{
			streamAtts.put(VAR_APPLICATIONVERSION, appVersion);
		}
		if (this.userSystemName)
		{
			streamAtts.put(VAR_SYSTEMNAME, "Android");
		}
		if (this.useSystemVersion)
		{
			streamAtts.put(VAR_SYSTEMVERSION, Build.VERSION.RELEASE);
		}

		if (this.debug)
		{
			streamAtts.put("isDebug", "1");
		}

		String deviceID = getDeviceId();
		if (deviceID != null)
		{
			streamAtts.put(VAR_DEVICE_ID, deviceID);
		}
		else if (this.ctx
				.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
		{
			deviceID = getDID();
			if (deviceID != null)
			{
				this.deviceId = deviceID;
				atts.put(VAR_DEVICE_ID, getDeviceId());
			}
		}

		String androidID = getAndroidId();
		if (androidID != null)
		{
			streamAtts.put(VAR_ANDROID_ID, androidID);
		}

		String googleID = getAdvertisingId();
		if (googleID != null)
		{
			streamAtts.put(VAR_GOOGLE_ID, googleID);
		}
		
		if (this.kantarId != null) 
		{
			streamAtts.put(VAR_KANTAR_ID, this.kantarId);
		}

		return new Object[] { streamAtts, atts };
	}

	private String getAdvertisingId()
	{
		// Returns null until the background lookup has stored an id, so early requests carry no
		// gid.
		if (this.advertisingId != null && !this.advertisingId.equals(EMPTY))
		{
			return encrypt(this.advertisingId);
		}
		return null;
	}

	private String serialize(Object data) {
		StringBuffer buffer = new StringBuffer();
		serializeTo(data, buffer);
		return buffer.toString();
	}

	/**
	 * Grammar: null becomes "null", strings are encoded, numbers and booleans are written as text.
	 * Maps become ",k=v+k=v;", and iterables and arrays become ",a+b;", with '+' only before the
	 * second and later items. Arrays must be Object[], since a primitive array fails the cast, and
	 * any other type throws IllegalArgumentException. E.g. [x, {a=1}] gives ",x+,a=1;;".
	 */
	private void serializeTo(Object data, StringBuffer buffer) {
		int i = 0;

		if (data == null) {
			buffer.append("null");
		} else if (data instanceof String) {
			buffer.append(encode(data.toString()));
		} else if (data instanceof Number) {
			buffer.append(data);
		} else if (data instanceof Boolean) {
			buffer.append((Boolean) data);
		} else if (data instanceof Map) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) data;
			buffer.append(',');
			for (Object dataKey : map.keySet()) {
				if (i++ == 0) {
				} else {
					buffer.append('+');
				}
				buffer.append(encode(dataKey.toString()));
				buffer.append('=');
				serializeTo(map.get(dataKey), buffer);
			}
			buffer.append(';');
		} else if (data instanceof Iterable) {
			@SuppressWarnings("unchecked")
			Iterable<Object> list = (Iterable<Object>) data;
			buffer.append(',');
			for (Object subData : list) {
				if (i++ == 0) {
				} else {
					buffer.append('+');
				}
				serializeTo(subData, buffer);
			}
			buffer.append(';');
		} else if (data.getClass().isArray()) {
			Object[] ary = (Object[]) data;
			buffer.append(',');
			for (i = 0; i < ary.length; i++) {
				if (i == 0) {
				} else {
					buffer.append('+');
				}
				serializeTo(ary[i], buffer);
			}
			buffer.append(';');
		} else {
			throw new IllegalArgumentException("class not supported: "
					+ data.getClass());
		}
	}


	/**
	 * The request must already contain a query string, because the cookie value is appended as
	 * "&c=". The first cookie value seen is saved in preferences and reused on every later
	 * request. Returns true only for HTTP 200; connection failures return false after closing the
	 * error stream.
	 */
	private boolean sendHttpRequest(String request) throws IOException,
			URISyntaxException {
		int responseCode = 0;
		StringBuilder urlString = new StringBuilder("https://").append(request);
		URL url = new URL(urlString.toString());

		// get cookie if exists and add it to the url
		if (this.cookieStore != null) {
			URI link = url.toURI();
			this.cookieStore.addSpringCookiesToDefaultCookieStore(link);

			final SharedPreferences prefs = this.ctx.getSharedPreferences("i00", Context.MODE_PRIVATE);
			String cParam = prefs.getString("c-param", null);
			if (cParam == null) {
				String cookieValue = this.cookieStore.getCurrentCookieValue(
						url.toURI());
				if (cookieValue != null && !cookieValue.isEmpty()) {
					final SharedPreferences.Editor editor = prefs.edit();
					editor.putString("c-param", cookieValue);
					editor.apply();
					urlString.append("&c=")
							.append(cookieValue);
				}
			} else {
				urlString.append("&c=")
						.append(cParam);
			}
		}

		// Offset of "pst", used only to log the tail of the URL from there on.
		int ix = urlString.indexOf("pst");

		HttpsURLConnection httpConn = (HttpsURLConnection) FirebasePerfUrlConnection
				.instrument(new URL(urlString.toString())
						.openConnection());
		configureHttpConnection(httpConn);
		httpConn.setRequestMethod("GET");
		// Send the request
		try {
			httpConn.connect();
			responseCode = httpConn.getResponseCode();
			httpConn.disconnect();
			// check to see if a cookie needs to be set,or has been updated
			if (this.cookieStore != null) {
				// Copies cookies the response set back into the persistent store after a completed
				// exchange.
				this.cookieStore.addDefaultCookiesToSpringCookieStore(url
						.toURI());
			}
			// Fire debugging notification
			if (this.observable.countObservers() > 0) {
				if (this.debug) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("Request", urlString.toString());
					map.put("Statuscode", "" + responseCode);
					this.observable.triggernotify(map);
				}
			}
			debug("sendRequest: " + urlString.toString());
			if (-1 != ix) {
				debug("sendRequest: " + urlString.substring(ix));
			}
			debug("sendRequest: " + "Status: " + responseCode);
		} catch (Exception e) {
			// failed
			// Fire debugging notification
			if (this.observable.countObservers() > 0) {
				if (this.debug) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("Request", urlString.toString());
					map.put("Statuscode", "" + responseCode);
					this.observable.triggernotify(map);
				}
			}
			error("Cannot send request: " + urlString.toString(), e);
			if (-1 != ix) {
				debug("sendRequest: " + urlString.substring(ix));
			}
			try {
				if (httpConn.getErrorStream() != null) {
					httpConn.getErrorStream().close();
				}
			} catch (Exception ee) {
				// Don't need to do anything here
			}
			return false;
		}
		return responseCode == HttpsURLConnection.HTTP_OK;
	}

	/**
	 * Maps a case-sensitive market code to DOMAIN, so "uk" is rejected with a RuntimeException.
	 */
	private void setMarket(String market) {
		HashMap<String, String> knownMarkets = new HashMap<String, String>();
		knownMarkets.put("UK", "2cnt.net");
		knownMarkets.put("FI", "2cnt.net");
		knownMarkets.put("NO", "tns-cs.net");

		if (!knownMarkets.containsKey(market))
			throw new RuntimeException(
					"Unknown Market provided. Please choose from list [FI, NO, UK] of markets supported");
		this.market = market;
		DOMAIN = knownMarkets.get(market);
	}

	/**
	 * Set whether or not KMA creates a log output of debug messages of the
	 * software development kit.
	 *
	 * @param setting
	 *            if <code>true</code> the debugging is activated. it is
	 *            disabled else. <code>false</code> by default.
	 */
	public void setDebug(boolean setting)
	{
		// The finally block passes the effective flag to the cookie store's static setting even
		// when debug stays forced off.
		try
		{
			if (this.deactivateDebug)
			{
				this.debug = false;
			}
			else
			{
				this.debug = setting;
				if (this.deviceId != null)
				{
					debug("deviceId: " + this.deviceId);
				}
				if (this.androidId != null)
				{
					debug("androidId: " + this.androidId);
				}
				if (this.advertisingId != null)
				{
					debug("googleadvertisingID: " + this.advertisingId);
				}
			}
		}
		finally
		{
			if (this.cookieStore != null)
			{
				PersistentCookieStore.setDebug(this.debug);
			}
		}
	}

	/**
	 * Sets the connection timeout for connecting to the server.
	 *
	 * @param timeout
	 *            a value in seconds
	 */
	public void setTimeout(int timeout) {
		this.connectionTimeout = timeout * 1000;
	}

	/**
	 * Set whether or not KMA will track your users. As long as tracking is
	 * disabled no requests will be sent.
	 *
	 * @param setting
	 *            if <code>true</code> tracking is enabled else disabled.
	 *            <code>true</code> by default.
	 */
	public void setTracking(boolean setting) {
		// Checked on each send call; requests already buffered are still drained by doSend.
		this.tracking = setting;
	}

	/**
	 * Start tracking by providing associated code to the stream possible any
	 * stream based activity as well as any activity causing attributes to be
	 * set.
	 *
	 * @return the stream to control every activity once available and to use it
	 *         for additional loading.
	 */
	public Stream trackStream(final StreamAdapter stream,
			final Map<String, Object> atts, String m2data) {
		if (stream == null || atts == null) {
			throw new NullPointerException(
					"the stream and atts parameter may not be null");
		}

		// The name comes from "stream", else "name"; a non-String value fails the cast, and a
		// blank value is rejected.
		String streamName = (String) atts.get("stream");
		if (streamName == null) {
			streamName = (String) atts.get("name");
		}
		if (streamName == null) {
			throw new IllegalArgumentException(
					"missing mandatory 'stream' property in atts");
		} else if (streamName.trim().isEmpty()) {
			throw new IllegalArgumentException(
					"mandatory 'stream' property in atts is empty");
		}

		Stream tracker = new Stream(this, streamName, stream, atts, m2data);
		register(tracker);
		return tracker;
	}

	/**
	 * Masking with 0xf0 before shifting prevents sign extension, e.g. byte -1 gives "ff" and 0x0a
	 * gives "0a".
	 */
	private String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			sb.append(Character.forDigit((data[i] & 0xf0) >> 4, 16));
			sb.append(Character.forDigit(data[i] & 0x0F, 16));
		}
		return sb.toString();
	}

	/**
	 * Shuts down the KMA connector to free resources.
	 */
	public void unload() {
		// On the main thread, the streams are stopped on a new thread, so unload returns without
		// waiting for them; the map itself is not cleared.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			unloadThread unloadRunnable = new unloadThread(this.streams);
			Thread unloadThread1 = new Thread(unloadRunnable);
			unloadThread1.start();
		} else {
			synchronized (this.streams) {
				Stream[] streams = this.streams.values().toArray(new Stream[0]);
				for (Stream stream : streams) {
					stream.stop();
				}
			}
		}

		((Application) this.ctx.getApplicationContext())
				.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
		this.releaseTimers();
	}

	/**
	 * Release Timers for periodic jobs
	 */
	private void releaseTimers()
	{
		// cancel(false) lets a running update finish; removing the callbacks ends the
		// self-reposting handler loops.
		periodicFuture.cancel(false);
		if (this.syncHandler != null && this.syncRunnable != null) {
			this.syncHandler.removeCallbacks(this.syncRunnable);
			this.syncHandler.removeMessages(0);
		}

		if (this.offlineDosendHandler != null && this.offlineDosendRunnable != null) {
			this.offlineDosendHandler.removeCallbacks(this.offlineDosendRunnable);
			this.offlineDosendHandler.removeMessages(0);
		}

	}

	public void unregister(Stream stream)
	{
		// Like unload, removal is moved off the main thread and happens later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			unregisterThread unregisterRunnable = new unregisterThread(stream);
			Thread unregisterThread1 = new Thread(unregisterRunnable);
			unregisterThread1.start();
		} else {
			synchronized (this.streams) {
				this.streams.remove(stream.getUid());
			}
		}
	}

	/**
	 * Builds entries for two domains. The "2cnt.net" entry gets syncrates and offline off only for
	 * CUSTOMER "barb" or market UK, and is empty otherwise. The "oewabox.at" entry turns all four
	 * attribute flags on. Any other DOMAIN, e.g. "tns-cs.net" for NO, has no entry, so configure
	 * changes nothing.
	 */
	private JSONObject getConfig()
	{
		JSONObject config = new JSONObject();
		try {
			JSONObject domainConfig = new JSONObject();
			config.put("2cnt.net", domainConfig);
			JSONArray syncrates = new JSONArray();
			syncrates.put(3).put(7).put(10).put(10).put(10).put(10).put(10).put(60);
			if (CUSTOMER.equals("barb") || this.market.equals("UK"))
			{
				domainConfig.put("syncrates", syncrates);
				domainConfig.put("offlinemode", false);
			}
		} catch (JSONException e)
		{
			error("could not read configuration: " + e.getMessage(), e);
		}

		try
		{
			JSONObject domainConfig = new JSONObject();
			config.put("oewabox.at", domainConfig);
			domainConfig.put("useAppVersion", true);
			domainConfig.put("useSystemName", true);
			domainConfig.put("useSystemVersion", true);
			domainConfig.put("useAppName", true);
		}
		catch (JSONException e)
		{
			error("could not read configuration: " + e.getMessage(), e);
		}

		return config;
	}

	public boolean isTracking() {
		return this.tracking;
	}

	public String getVersion(boolean collectorSds)
	{
		// E.g. "A 1.9.0" gives "C 1.9.0" when collectorSds is true.
		String[] split = this.version.split(" ");
		if (collectorSds) {
			return "C " + split[1];
		}
		return this.version;
	}

	public boolean isOfflineMode() {
		return this.offlineMode;
	}

	public void setOfflineMode(boolean offline) {
		this.offlineMode = offline;
	}

	public Map<String, String> getEncryptedIdentifiers() {

		// Same hashed ids as generateEventObject, without re-reading the device id; absent ids are
		// left out.
		Map<String, String> identifiers = new HashMap<String, String>();

		String deviceID = this.getDeviceId();
		if (deviceID != null)
		{
			identifiers.put(VAR_DEVICE_ID, deviceID);
		}

		String androidID = this.getAndroidId();
		if (androidID != null)
		{
			identifiers.put(VAR_ANDROID_ID, androidID);
		}

		String googleID = this.getAdvertisingId();
		if (googleID != null)
		{
			identifiers.put(VAR_GOOGLE_ID, googleID);
		}
		
		if (this.kantarId != null)
		{
			identifiers.put(VAR_KANTAR_ID, this.kantarId);
		}
		
		return identifiers;
	}

	private void initTimers()
	{
		// initiate timer
		debug("initTimers");
		// new Handler() binds to the calling thread's Looper, so the constructor must run on a
		// thread that has one.
		if (this.syncHandler == null) {
			// create a new handler for synchronization
			this.syncHandler = new Handler();
		}

		// Runnables posted with postDelayed carry what 0, so this check sees an already pending
		// iteration and avoids starting a second loop.
		if (!this.syncHandler.hasMessages(0)) {
			this.updateRunnable = new Thread()
			{
				@Override
				public void run()
				{
					doUpdate(COLLECTOR_DELAY);
				}
			};

			// The update object is a Thread subclass, but it is only ever run as a Runnable by the
			// scheduler.
			periodicFuture = this.scheduledThreadPoolExecutor.scheduleAtFixedRate(this.updateRunnable, 0, COLLECTOR_DELAY, TimeUnit.MILLISECONDS);


			this.syncRunnable = new Thread() {
				@Override
				public void run() {
					if (!gidDoneFlag) {
						// Fetching of Google Advertising Id took too long
						// wait maximal 300ms
						// and try to send the request with the already existing
						// id information
						for (int i = 0; i < 30; i++) {
							if (gidDoneFlag) {
								break;
							}
							try {
								Thread.sleep(10);
							} catch (Exception e) {
								error("asynchron wait: " + e.getMessage(), e);
							}
						}
					}
					// The first iteration runs on the thread started below; after that the
					// runnable reposts itself, so later iterations run on the handler's looper
					// every SYNC_DELAY ms.
					SpringStreamsBase.this.doSync(SYNC_DELAY);
					// repeat the sync update after the defined delay
					SpringStreamsBase.this.syncHandler.postDelayed(this, SYNC_DELAY);
				}
			};
			// run/sync the main update (check for new to send btach
			// requests)
			this.syncRunnable.start();
		}

		if (this.offlineDosendHandler == null) {
			this.offlineDosendHandler = new Handler();
		}

		if (!this.offlineDosendHandler.hasMessages(0)) {
			this.offlineDosendRunnable = new Thread() {
				@Override
				public void run() {
					if (!gidDoneFlag) {
						// Fetching of Google Advertising Id took too long
						// wait maximal 300ms
						// and try to send the request with the already existing
						// id information
						for (int i = 0; i < 30; i++) {
							if (gidDoneFlag) {
								break;
							}
							try {
								Thread.sleep(10);
							} catch (Exception e) {
								error("asynchron wait: " + e.getMessage(), e);
							}
						}
					}

					// Network work goes to the executor so the handler thread is not blocked; the
					// loop repeats every sendDelay ms regardless of offlineMode.
					executorService.execute(() -> {
						doSend();
					});

					offlineDosendHandler.postDelayed(this, sendDelay);
				}
			};
			// send the buffered offline requests periodically
			this.offlineDosendRunnable.start();
		}
	}

	public void error(Object message, Exception e) {
		String msg = message != null ? message.toString() : null;
		Log.e("SpringStreams", "(" + getVersion(false) + ") " + msg, e);
	}

	private String getAndroidId()
	{
		if (this.androidId != null && !this.androidId.equals(EMPTY))
		{
			return encrypt(this.androidId);
		} 
		return null;
	}

	private String getAndroidId2()
	{
		if (this.androidId != null && !this.androidId.equals(EMPTY))
		{
			return encrypt2(this.androidId);
		} 
		return null;
	}

	/**
	 * Any exception, such as a missing permission, yields null.
	 */
	@SuppressLint("MissingPermission")
	private String getDID()
	{
		String di = null;

		try
		{
			TelephonyManager telephonyManager = (TelephonyManager) this.ctx.getSystemService(Context.TELEPHONY_SERVICE);
			di = telephonyManager.getDeviceId();
		}
		catch (Exception e)
		{
		}

		return di;
	}

	private String getDeviceId()
	{
		// Empty is treated the same as absent; otherwise the 16-character MD5 prefix is returned.
		if (this.deviceId != null && !this.deviceId.equals(EMPTY))
		{
			return encrypt(this.deviceId);
		}
		return null;
	}

	private String getDeviceId2()
	{
		if (this.deviceId != null && !this.deviceId.equals(EMPTY))
		{
			return encrypt2(this.deviceId);
		}
		return null;
	}

	private String getGoogleAdvertisingId(Context context)
	{
		try
		{
			Class<?> name = AdvertisingIdClient.class;
			// The id is read via reflection on AdvertisingIdClient. Any failure is logged and null
			// is returned.
			Method id1 = name.getMethod("getAdvertisingIdInfo",
					Context.class);
			Object adInfo = id1.invoke(null, context);
			Method rmid = adInfo.getClass().getMethod(
					"isLimitAdTrackingEnabled");
			rmid.invoke(adInfo);
			Method id = adInfo.getClass().getMethod("getId");
			// Returns the raw id; getAdvertisingId hashes it on each use.
			return (String) id.invoke(adInfo);
		}
		catch (Exception e)
		{
			error("getGoogleAdvertisingId", e);
		}
		return null;
	}

	private void register(Stream stream) {
		// register stream to active map
		synchronized (this.streams) {
			// A stream with the same uid is stopped and replaced; currentStream always points at
			// the newest one.
			Stream old = this.streams.get(stream.getUid());
			this.currentStream = stream;
			if (old != null) {
				old.stop();
			}
			this.streams.put(stream.getUid(), stream);
		}
	}

	private void postHttpRequest(String request) {
		// The send result is discarded, so in online mode a failed request is neither buffered nor
		// retried.
		this.executorService.execute(() -> {
			try {
				sendHttpRequest(request);
			} catch (Exception e) {
				error(e.getMessage(), e);
			}
		});
	}

	public void send(StreamAdapter.Meta meta,
			Map<String, Object> attributes, boolean collectorSds)
	{
		if(isTracking()) {
			Map<String, String> streamAttributes = new HashMap<>();
			// Concatenating with "" turns null meta values into the text "null".
			streamAttributes.put("pl", "" + meta.getPlayerName());
			streamAttributes.put("plv", "" + meta.getPlayerVersion());
			streamAttributes.put("sx", "" + (meta.getScreenWidth()));
			streamAttributes.put("sy", "" + (meta.getScreenHeight()));

			if (this.isOfflineMode()) {
				// Buffered entries are stamped in seconds plus the stream's diff and wrapped as
				// [[now, event]]; the BufferObject carries the same stamp.
				long now = SystemClock.elapsedRealtime() / 1000;
				now = now + this.currentStream.getDiff();
				String uid = (String) attributes.get("uid");
				Object eventObject = generateEventObject(streamAttributes, attributes, collectorSds);
				String createRequest = createRequest(new Object[] {
						new Object[] { now, eventObject } });
				BufferedStreamRequest streamrequest = new BufferedStreamRequest(
						uid, createRequest);
				BufferObject buffObj = new BufferObject(streamrequest, now);
				debug("adding request to buffer. Uid: "
						+ streamrequest.getUid() + ", ringBuffer: "
						+ this.ringBuffer.hashCode());
				this.ringBuffer.push(buffObj);
				debug("buffer size: " + this.ringBuffer.size()
						+ ", ringBuffer: " + this.ringBuffer.hashCode());
			} else {
				try {
					String request = this.createRequest(streamAttributes, attributes,
							collectorSds);
					this.postHttpRequest(request);
				} catch (Exception e) {
					error("error sending request", e);
				}
			}
		}
	}

	public void setDebuggerObserver(Observer observer)
	{
		// Replaces every existing observer with the given one.
		this.observable.deleteObservers();
		this.observable.addObserver(observer);
	}

	public void removeDebuggerObserver(Observer observer)
	{
		this.observable.deleteObserver(observer);
	}

	public void removeDebuggerObservers()
	{
		this.observable.deleteObservers();
	}
	
	public int[] getSyncRates() 
	{
		return this.syncrates;
	}

	public boolean isDebug() {
		return this.debug;
	}

	public class unloadThread implements Runnable {
		Map<String, Stream> streams;

		public unloadThread(Map<String, Stream> streams) {
			this.streams = streams;
		}

		@Override
		public void run() {
			// Locks the same map instance as the outer class, so it excludes doSync, doUpdate and
			// register.
			synchronized (this.streams) {
				Log.i("SpringStreamingBehave", "unload");
				Stream[] streams = this.streams.values().toArray(new Stream[0]);
				for (Stream stream : streams) {
					stream.stop();
				}
			}
		}
	}

	public class unregisterThread implements Runnable {
		Stream stream;

		public unregisterThread(Stream stream) {
			this.stream = stream;
		}

		@Override
		public void run() {
			synchronized (SpringStreamsBase.this.streams) {
				Log.i("SpringStreamingBehave", "remove: " + stream.getUid());
				SpringStreamsBase.this.streams.remove(stream.getUid());
			}
		}
	}
}
