/*
 * Keeps HTTP cookies in memory as a java.net.CookieStore and saves only cookies named by
 * SPRING_COOKIE_NAME to a serialized file. Each cookie is keyed by an http URI built from the
 * cookie's own domain and path, falling back to the request host. The constructor creates the
 * file, moves cookies over from an older file, then reloads the map from disk. Whenever add,
 * remove, clearExpired or removeAll changes a cookie with that name, the whole file is rewritten.
 * Every access to the map is synchronized on the map itself, and the two copy methods move that
 * cookie to and from the default CookieHandler's store.
 */
package de.ixravan.util.android;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersistentCookieStore implements CookieStore {

	/**
	 * Static, so one switch controls debug logging for every instance; it gates only the Log.d
	 * calls.
	 */
	public static boolean debug = false;

	/**
	 * Keys come from getEffectiveURI(uri, cookie): scheme http, the cookie domain without a
	 * leading dot, and the cookie path with "/" as the default. Sets can stay in the map after
	 * they become empty.
	 */
	private Map<URI, Set<CovertSerializableCookie>> cookies;

	private File cookieFile;
	/**
	 * Directory whose .cookie.ser file is read once, in the constructor, for migration.
	 */
	private File oldCookieFilePath;
	/**
	 * Inserted into the host of the URIs that insertApacheCookie builds.
	 */
	private String site;

	// Name of the only cookie that is written to disk
	private static final String SPRING_COOKIE_NAME = "i00";

	/**
	 * Order matters: writeCookies runs while the map is still empty, so a newly created file gets
	 * a readable stream header. The file and directory must therefore be set before site and
	 * oldCookieFilePath.
	 */
	public PersistentCookieStore(File cookieFileFilePath, File oldCookieFilePath, String site) throws IOException {
		this.cookies = new HashMap<URI, Set<CovertSerializableCookie>>();

		if (debug) {
			Log.d("PersistentCookieStore", "creating new cookie store " + this.hashCode());
		}

		cookieFileFilePath.mkdirs();
		this.cookieFile = new File(cookieFileFilePath.getAbsolutePath() + File.separator + ".cookie.ser");
		if (!this.cookieFile.exists()) {
			if (debug) {
				Log.d("PersistentCookieStore", "cookieFile does not exists -> creating new one! " + cookieFileFilePath.getAbsolutePath() + File.separator + ".cookie.ser) " + this.hashCode());
			}

			this.cookieFile.createNewFile();

			this.writeCookies();
		}

		this.site = site;
		this.oldCookieFilePath = oldCookieFilePath;

		// Migrated cookies named SPRING_COOKIE_NAME are written to disk by add. readCookies then
		// clears the map and reloads it from the file, so only the persistent, unexpired migrated
		// cookies with that name stay in memory.
		insertApacheCookie(readOldCookies());

		this.readCookies();

	}

	private boolean checkDomainsMatch(String cookieDomain, String requestDomain) {
		return requestDomain.equals(cookieDomain) || requestDomain.endsWith("." + cookieDomain);
	}

	private boolean checkPathsMatch(String cookiePath, String requestPath) {
		// A request without a path asks for the root, as the stored "/" keys say.
		if (requestPath == null || requestPath.isEmpty()) requestPath = "/";
		// There are three ways to match: the paths are equal, the cookie path ends in "/" and
		// prefixes the request, or the request continues with "/" after the cookie path. Cookie
		// "/app" matches "/app/x" but not "/application". The equality test runs first, so the
		// substring in the third test is never empty.
		return (requestPath.equals(cookiePath)
				|| (requestPath.startsWith(cookiePath) && cookiePath.charAt(cookiePath.length() - 1) == '/')
				|| (requestPath.startsWith(cookiePath) && requestPath.substring(cookiePath.length()).charAt(0) == '/'));
	}

	/**
	 * If no handler is installed, this store is installed inside a new CookieManager and this is
	 * returned. If the handler is a CookieManager, its policy is switched to ACCEPT_ALL and its
	 * store is returned. Otherwise null is returned. Callers compare the result with this to
	 * detect the first case.
	 */
	private CookieStore getDefaultCookieStore() {
		CookieHandler sysHandler;
		try {
			sysHandler = CookieHandler.getDefault();
		} catch (SecurityException e) {
			Log.w("PersistentCookieStore", "getDefaultCookieStore - Not allowed to get default Cookie Handler!");
			return null;
		}
		// ACCEPT_ALL take every Cookie
		CookiePolicy acceptAll = CookiePolicy.ACCEPT_ALL;

		try {
			if (sysHandler == null) {
				CookieHandler.setDefault(new CookieManager(this, acceptAll));
				return this;
			} else if (CookieHandler.getDefault() instanceof CookieManager) {
				CookieManager defaultCookieMgr = (CookieManager) CookieHandler.getDefault();
				defaultCookieMgr.setCookiePolicy(acceptAll);
				return defaultCookieMgr.getCookieStore();
			} else {
				Log.w("PersistentCookieStore", "getDefaultCookieStore - Default Cookie Handler is not an instance of CookieManager: " + CookieHandler.getDefault().getClass().getName());
				return null;
			}
		} catch (SecurityException e) {
			Log.w("PersistentCookieStore", "getDefaultCookieStore - Not allowed to get default Cookie Handler!");
			return null;
		}
	}

	public static URI getEffectiveURI(URI uri) {
		if (uri == null) {
			Log.w("PersistentCookieStore", "getEffectiveURI - Given URI is null!");
			return null;
		}

		URI effectiveURI = null;
		try {
			effectiveURI = new URI("http", uri.getHost(), "/", null, null);
		} catch (URISyntaxException ignore) {
			effectiveURI = uri;
		}

		return effectiveURI;
	}

	private boolean insertApacheCookie(List<HttpCookie> apacheCookieList) {
		if (apacheCookieList == null || apacheCookieList.size() == 0) {
			return false;
		}

		for (HttpCookie cookie : apacheCookieList) {
			try {
				int domainPosition = cookie.getDomain().indexOf(".");
				this.add(new URI("http://ssl-" + this.site + cookie.getDomain().substring(domainPosition)), cookie);
				this.add(new URI("http://" + this.site + cookie.getDomain().substring(domainPosition)), cookie);
			} catch (URISyntaxException e) {
				e.printStackTrace();
				// Returns on the first bad URI; cookies already added stay in the store.
				return false;
			}
		}
		return true;
	}

	@SuppressWarnings("resource")
	private List<HttpCookie> readOldCookies() {
		if (debug) {
			Log.d("PersistentCookieStore", "Cookie Migration start");
		}
		// Read old cookie file and migrate its cookies into this store
		ArrayList<HttpCookie> tempOldApacheCookieStore = new ArrayList<HttpCookie>();
		ObjectInputStream ois = null;

		File oldcookieFile = new File(this.oldCookieFilePath.getAbsolutePath() + File.separator + ".cookie.ser");

		if (!oldcookieFile.exists()) {
			if (debug) {
				Log.d("PersistentCookieStore", "Cookie Migration - No Cookie file exists (" + oldCookieFilePath.getAbsolutePath() + File.separator + ".cookie.ser" + ")");
			}
			return null;
		} else {
			try {
				ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(oldcookieFile)));
				// The old format is read as exactly two SerializableCookie objects; a shorter file
				// ends in the EOFException branch.
				for (int i = 0; i < 2; i++) // read the two cookies stored in the old file
				{
					if (debug) {
						Log.d("PersistentCookieStore", "Cookie Migration start reading");
					}
					SerializableCookie cookieRead = (SerializableCookie) ois.readObject();
					tempOldApacheCookieStore.add(cookieRead.getCookie());
					if (debug) {
						Log.d("PersistentCookieStore", "Cookie Migration - Merging into new cookiestore");
						Log.d("PersistentCookieStore",
								"Cookie Migration - Cookie info" + "    " + "Cookie Name: " + tempOldApacheCookieStore.get(tempOldApacheCookieStore.size() - 1).getName() + "   " + "Cookie Path: " + tempOldApacheCookieStore.get(tempOldApacheCookieStore.size() - 1).getPath() + "   " + "Cookie Domain: " + tempOldApacheCookieStore.get(
										tempOldApacheCookieStore.size() - 1).getDomain() + "   " + "Cookie MaxAge: " + tempOldApacheCookieStore.get(tempOldApacheCookieStore.size() - 1).getMaxAge() + "   " + "Cookie Comment: " + tempOldApacheCookieStore.get(
										tempOldApacheCookieStore.size() - 1).getComment() + "   " + "Cookie Secury: " + tempOldApacheCookieStore.get(tempOldApacheCookieStore.size() - 1).getSecure() + "   " + "Cookie Version: " + tempOldApacheCookieStore.get(
										tempOldApacheCookieStore.size() - 1).getVersion() + "   " + "Cookie CommentURI: " + tempOldApacheCookieStore.get(tempOldApacheCookieStore.size() - 1).getCommentURL());
					}
				}
				// Reached only when both reads succeed; after any exception the old file stays, so
				// migration is tried again by the next constructor.
				oldcookieFile.delete();
				if (debug) {
					Log.d("PersistentCookieStore", "Cookie Migration Done - old cookie file removed");
				}

			} catch (EOFException eof) {
				Log.w("PersistentCookieStore", "Cookie Migration - end of old cookie file " + oldcookieFile + " reached.");
				eof.printStackTrace();
			} catch (Exception e) {
				Log.e("PersistentCookieStore", "Cookie Migration ERROR: " + e.toString());
				e.printStackTrace();
			} finally {
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return tempOldApacheCookieStore;
		}

	}

	public static void setDebug(boolean on) {
		PersistentCookieStore.debug = on;
	}

	/**
	 * Nulls raise NullPointerException, but expired cookies are not rejected: they go through
	 * remove, which may rewrite the file.
	 */
	@Override
	public void add(URI uri, HttpCookie cookie) {
		if (cookie == null) {
			throw new NullPointerException("add - Given Cookie is null!");
		}
		if (uri == null) {
			throw new NullPointerException("add - Given URI is null!");
		}

		// An expired cookie is not stored here, and any stored copy of it is removed.
		if (cookie.hasExpired()) {
			if (debug) {
				Log.d("PersistentCookieStore", "add - Cookie expired URI: " + uri.toString() + " name " + cookie.getName() + " domain " + cookie.getDomain()
						+ " path " + cookie.getPath() + " maxage " + cookie.getMaxAge());
			}
			this.remove(uri, cookie);

		} else {

			// The key ignores the request path and uses the cookie's domain and path, so the same
			// cookie added through different request URIs ends up under one key.
			URI effectiveURI = PersistentCookieStore.getEffectiveURI(uri, cookie);

			synchronized (this.cookies) {
				if (!this.cookies.containsKey(effectiveURI)) {
					this.cookies.put(effectiveURI, new HashSet<CovertSerializableCookie>());
				}

				Iterator<CovertSerializableCookie> it = this.cookies.get(effectiveURI).iterator();
				while (it.hasNext()) {
					CovertSerializableCookie lookupCookie = it.next();
					// HttpCookie.equals compares name, domain and path, so a cookie with new
					// values replaces the stored one. At most one equal entry exists per set,
					// which is why the loop breaks.
					if (lookupCookie.getCookie().equals(cookie)) {
						it.remove();
						break;
					}
				}

				CovertSerializableCookie scookie = new CovertSerializableCookie(effectiveURI, cookie);
				if (debug) {
					Log.d("PersistentCookieStore", "add - adding cookie for URI: " + effectiveURI.toString() + " name " + scookie.getCookie().getName()
							+ " domain " + scookie.getCookie().getDomain() + " path " + scookie.getCookie().getPath() + " expire date "
							+ scookie.getExpireDateString());
				}

				this.cookies.get(effectiveURI).add(scookie);
			}

			// Spring Cookie found -> write all cookies to disk
			if (cookie.getName().compareTo(PersistentCookieStore.SPRING_COOKIE_NAME) == 0) {
				this.writeCookies();
			}
		}
	}

	/**
	 * Copies cookies named SPRING_COOKIE_NAME from the default handler's store into this store.
	 * Calling it can install this store as the default handler, in which case there is nothing to
	 * copy.
	 */
	public void addDefaultCookiesToSpringCookieStore(URI uri) {
		if (uri == null) {
			Log.w("PersistentCookieStore", "addDefaultCookies - Given URI is null!");
			return;
		}

		if (debug) {
			Log.d("PersistentCookieStore", "addDefaultCookies - URI: " + uri);
		}

		CookieStore defaultCookieStore = this.getDefaultCookieStore();

		if (defaultCookieStore == null) {
			Log.w("PersistentCookieStore", "addDefaultCookies - Default cookie store is null!");
			return;
		}

		if (defaultCookieStore.equals(this)) {
			if (debug) {
				Log.d("PersistentCookieStore", "addDefaultCookies - Spring cookie manager is default cookie handler");
			}
			return;
		} else {
			// add re-keys each copied cookie by its own domain, so the uri only matters when the
			// cookie has no domain.
			List<HttpCookie> cookies = defaultCookieStore.get(uri);
			if (cookies != null) {
				for (HttpCookie cookie : cookies) {
					if (cookie.getName().compareTo(PersistentCookieStore.SPRING_COOKIE_NAME) == 0) {
						this.add(uri, cookie);
					}
				}
			} else {
				if (debug) {
					Log.d("PersistentCookieStore", "addDefaultCookies - No default cookies to add to persistent cookie store");
				}
			}
		}
	}

	/**
	 * The reverse copy: it uses this.get, so expired cookies are purged first and host and path
	 * matching applies. Cookies named SPRING_COOKIE_NAME are then added to the default store under
	 * the given request URI.
	 */
	public void addSpringCookiesToDefaultCookieStore(URI uri) {
		if (uri == null) {
			Log.w("PersistentCookieStore", "addSpringCookies - Given URI is null!");
			return;
		}

		if (debug) {
			Log.d("PersistentCookieStore", "addSpringCookies - URI: " + uri);
		}

		CookieStore defaultCookieStore = this.getDefaultCookieStore();

		if (defaultCookieStore == null) {
			Log.w("PersistentCookieStore", "addSpringCookies - Default cookie store is null!");
			return;
		}

		if (defaultCookieStore.equals(this)) {
			if (debug) {
				Log.d("PersistentCookieStore", "addSpringCookies - Spring cookie manager is default cookie handler");
			}
			return;
		}

		List<HttpCookie> cookies = this.get(uri);

		if (cookies != null) {
			for (HttpCookie cookie : cookies) {
				if (cookie.getName().compareTo(PersistentCookieStore.SPRING_COOKIE_NAME) == 0) {
					if (debug) {
						Log.d("PersistentCookieStore", "addSpringCookies - adding cookie for URI: " + uri + " name " + cookie.getName() + " domain "
								+ cookie.getDomain() + " path " + cookie.getPath() + " maxage " + cookie.getMaxAge());
					}

					defaultCookieStore.add(uri, cookie);
				}
			}
		} else {
			if (debug) {
				Log.d("PersistentCookieStore", "addSpringCookies - No persistent cookies to add to default cookie store");
			}
		}
	}

	/**
	 * Each expired wrapper is dropped, according to its own hasExpired. The file is rewritten only
	 * if a removed cookie was named SPRING_COOKIE_NAME. Empty sets are kept, so their keys still
	 * show up in getURIs.
	 */
	public void clearExpired() {
		boolean changed = false;

		synchronized (this.cookies) {
			if (debug) {
				Log.d("PersistentCookieStore", "clearExpired...");
			}

			Iterator<URI> uriIterator = this.cookies.keySet().iterator();

			while (uriIterator.hasNext()) {
				URI uri = uriIterator.next();
				Iterator<CovertSerializableCookie> cookieIterator = this.cookies.get(uri).iterator();
				while (cookieIterator.hasNext()) {
					CovertSerializableCookie storedCookie = cookieIterator.next();
					if (debug) {
						Log.d("PersistentCookieStore", "clearExpired - checking cookie for URI: " + uri.toString() + " name " + storedCookie.getCookie().getName()
								+ " domain " + storedCookie.getCookie().getDomain() + " path " + storedCookie.getCookie().getPath()
								+ " expire date " + storedCookie.getExpireDateString());
					}
					if (storedCookie.hasExpired()) {

						if (debug) {
							Log.d("PersistentCookieStore", "clearExpired - removing expired cookie for URI: " + uri.toString() + " name " + storedCookie.getCookie().getName()
									+ " domain " + storedCookie.getCookie().getDomain() + " path "
									+ storedCookie.getCookie().getPath() + " expire date " + storedCookie.getExpireDateString());
						}

						cookieIterator.remove();

						if (storedCookie.getCookie().getName().compareTo(PersistentCookieStore.SPRING_COOKIE_NAME) == 0) {
							changed = true;
						}
					}
				}

			}

		}

		if (changed) {
			this.writeCookies();
		}
	}

	@Override
	public boolean equals(Object o) {
		// Identity comparison; the equals(this) checks in the copy methods rely on it.
		return super.equals(o);
	}

	@Override
	public void finalize() {
		// write cookies to disk before garbage collection
		if (debug) {
			Log.d("PersistentCookieStore", "Writing cookies on finalize.");
		}
		// Depends on the garbage collector running finalize, so callers that need the file current
		// should call writeCookies themselves.
		this.writeCookies();
	}

	@Override
	public List<HttpCookie> get(URI uri) {
		ArrayList<HttpCookie> matchingCookies = new ArrayList<HttpCookie>();

		if (uri == null) {
			Log.w("PersistentCookieStore", "get - Given URI is null!");
			return matchingCookies;
		}

		this.clearExpired();

		synchronized (this.cookies) {

			if (debug) {
				Log.d("PersistentCookieStore", "get - searching for cookies for URI: " + uri.toString());
			}

			Iterator<URI> uriIterator = this.cookies.keySet().iterator();

			while (uriIterator.hasNext()) {
				URI compareUri = uriIterator.next();

				if (checkDomainsMatch(compareUri.getHost(), uri.getHost()) && checkPathsMatch(compareUri.getPath(), uri.getPath())) {
					Iterator<CovertSerializableCookie> cookieIterator = this.cookies.get(compareUri).iterator();
					while (cookieIterator.hasNext()) {
						CovertSerializableCookie storedCookie = cookieIterator.next();

						if (debug) {
							Log.d("PersistentCookieStore", "get - found cookie for URI: " + uri.toString() + " name " + storedCookie.getCookie().getName()
									+ " domain " + storedCookie.getCookie().getDomain() + " path " + storedCookie.getCookie().getPath()
									+ " expire date " + storedCookie.getExpireDateString());
						}

						matchingCookies.add(storedCookie.getCookie());
					}
				}
			}
		}

		return matchingCookies;
	}

	/**
	 * Flattens every set after purging expired cookies; the list is a new copy of the references.
	 */
	@Override
	public List<HttpCookie> getCookies() {
		ArrayList<HttpCookie> allCookies = new ArrayList<HttpCookie>();

		this.clearExpired();

		synchronized (this.cookies) {
			Iterator<Set<CovertSerializableCookie>> cookieSetIterator = this.cookies.values().iterator();
			while (cookieSetIterator.hasNext()) {
				Iterator<CovertSerializableCookie> cookieIterator = cookieSetIterator.next().iterator();
				while (cookieIterator.hasNext()) {
					CovertSerializableCookie storedCookie = cookieIterator.next();
					allCookies.add(storedCookie.getCookie());
				}
			}

			return allCookies;
		}
	}

	/**
	 * Returns "" for a null URI or when no matching cookie has that name. If several matching keys
	 * hold one, the last one visited in HashMap order wins, and that order is not defined.
	 */
	public String getCurrentCookieValue(URI uri) {
		String cookieValue = "";

		if (uri == null) {
			Log.w("PersistentCookieStore", "get - Given URI is null!");
			return cookieValue;
		}

		this.clearExpired();

		synchronized (this.cookies) {

			Iterator<URI> uriIterator = this.cookies.keySet().iterator();

			while (uriIterator.hasNext()) {
				URI compareUri = uriIterator.next();

				if (checkDomainsMatch(compareUri.getHost(), uri.getHost()) && checkPathsMatch(compareUri.getPath(), uri.getPath())) {
					Iterator<CovertSerializableCookie> cookieIterator = this.cookies.get(compareUri).iterator();
					while (cookieIterator.hasNext()) {
						CovertSerializableCookie storedCookie = cookieIterator.next();

						if (storedCookie.getCookie().getName().equals(PersistentCookieStore.SPRING_COOKIE_NAME)) {
							cookieValue = storedCookie.getCookie().getValue();
						}
					}
				}
			}
		}

		return cookieValue;

	}

	@Override
	public List<URI> getURIs() {
		// A snapshot of the keys, so callers can iterate it without holding the lock.
		ArrayList<URI> uris = new ArrayList<URI>();
		synchronized (this.cookies) {
			uris.addAll(this.cookies.keySet());
			return uris;
		}
	}

	/**
	 * Replaces the whole map with the file's contents, so cookies held only in memory are lost. If
	 * the file is missing, the map is left as it was.
	 */
	@SuppressWarnings("resource")
	public void readCookies() {
		synchronized (this.cookies) {
			if (this.cookieFile.exists()) {
				// clear cookies
				this.cookies.clear();

				CovertSerializableCookie scookie = null;

				ObjectInputStream ois = null;

				try {
					ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(this.cookieFile)));
					// writeCookies never writes a null, so the loop normally ends through the
					// EOFException branch. Any other exception stops reading but keeps the cookies
					// read so far.
					while ((scookie = (CovertSerializableCookie) ois.readObject()) != null) {
						if (!scookie.hasExpired()) {
							if (scookie.getCookie().getName().compareTo(PersistentCookieStore.SPRING_COOKIE_NAME) == 0) {
								URI saveURI = scookie.getURI();
								// Uses the key saved with the cookie, unless it has no path, in
								// which case the key is derived from the cookie again.
								if ((saveURI.getPath() == null) || ((saveURI.getPath() != null) && (saveURI.getPath().isEmpty()))) {
									saveURI = getEffectiveURI(saveURI, scookie.getCookie());
								}

								if (debug) {
									Log.d("PersistentCookieStore", "readCookies - Reading cookie URI: " + saveURI.toString() + " name " + scookie.getCookie().getName()
											+ " domain " + scookie.getCookie().getDomain() + " path " + scookie.getCookie().getPath()
											+ " expire date " + scookie.getExpireDateString());
								}

								if (!this.cookies.containsKey(saveURI)) {
									this.cookies.put(saveURI, new HashSet<CovertSerializableCookie>());
								}

								// remove old cookie if we have the same cookie with
								// an older expire date
								Iterator<CovertSerializableCookie> it = this.cookies.get(saveURI).iterator();
								while (it.hasNext()) {
									CovertSerializableCookie lookupSCookie = it.next();
									// When equal cookies appear twice, the later expiry wins. With
									// a stored expiry of 1000 and a read expiry of 2000, the
									// stored one is replaced; with a read expiry of 500, or an
									// equal one, the stored copy stays.
									if (lookupSCookie.getCookie().equals(scookie.getCookie())) {
										// cookie is already there, check expire date
										// update only if newer
										long oldExpires = lookupSCookie.getExpireDate();
										long newExpires = scookie.getExpireDate();
										if (oldExpires < newExpires) {
											it.remove();
										} else {
											// older cookie -> do not add
											scookie = null;
										}
										break;
									}
								}
								// add new or updated cookie
								if (scookie != null) {
									this.cookies.get(saveURI).add(scookie);
								}
							}
						}
					}
				} catch (EOFException e) {
					Log.w("PersistentCookieStore", "readCookies - end of cookie file " + this.cookieFile + " reached.");
				} catch (Exception e) {
					Log.e("PersistentCookieStore", "readCookies - Exception while reading cookies.", e);
				} finally {
					if (ois != null) {
						try {
							ois.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				Log.w("PersistentCookieStore", "readCookies - Cookie file " + this.cookieFile + " does not exist.");
			}
		}
	}

	/**
	 * Keys the cookie the same way add does, so a cookie is found whichever request URI it was
	 * added with. Every equal entry is removed, and false is returned for null arguments.
	 */
	@Override
	public boolean remove(URI uri, HttpCookie cookie) {
		boolean changed = false;

		if (uri == null) {
			Log.w("PersistentCookieStore", "remove - Given URI is null!");
			return false;
		}

		if (cookie == null) {
			Log.w("PersistentCookieStore", "remove - Given cookie is null!");
			return false;
		}

		uri = PersistentCookieStore.getEffectiveURI(uri, cookie);

		synchronized (this.cookies) {
			if (this.cookies.containsKey(uri)) {
				Iterator<CovertSerializableCookie> iterator = this.cookies.get(uri).iterator();
				while (iterator.hasNext()) {
					CovertSerializableCookie sCookie = iterator.next();

					if (sCookie.getCookie().equals(cookie)) {

						if (debug) {
							Log.d("PersistentCookieStore", "remove - removing cookie for URI: " + uri.toString() + " name " + sCookie.getCookie().getName()
									+ " domain " + sCookie.getCookie().getDomain() + " path " + sCookie.getCookie().getPath() + " expire date "
									+ sCookie.getExpireDateString());
						}

						iterator.remove();
						changed = true;
					}

				}
			}
		}

		// The file is rewritten only when something was removed and the cookie is named
		// SPRING_COOKIE_NAME.
		if ((changed) && (cookie.getName().compareTo(PersistentCookieStore.SPRING_COOKIE_NAME) == 0)) {
			this.writeCookies();
		}

		return changed;
	}

	/**
	 * Always returns true; the file is rewritten and keeps only the stream header.
	 */
	@Override
	public boolean removeAll() {
		synchronized (this.cookies) {
			this.cookies.clear();
		}
		this.writeCookies();
		return true;
	}

	public void writeCookies() {
		// The lock is held for the whole write, so the map cannot change while it is being
		// serialized.
		synchronized (this.cookies) {
			if (debug) {
				Log.d("PersistentCookieStore", "writeCookies - Writing cookies...");
			}
			try {
				// The file is truncated on open and then rewritten in full. Only cookies named
				// SPRING_COOKIE_NAME that are unexpired and persistent go to disk. If an
				// IOException is thrown part way through, the stream is still closed, but the file
				// may be left partly written.
				FileOutputStream fileOutput = new FileOutputStream(this.cookieFile);
				try {
				// The constructor writes the stream header, so even an empty store leaves a file
				// that readCookies can open.
				ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(fileOutput));
				Iterator<URI> uriIterator = this.cookies.keySet().iterator();
				while (uriIterator.hasNext()) {
					URI uri = uriIterator.next();
					Iterator<CovertSerializableCookie> cookieIterator = this.cookies.get(uri).iterator();
					while (cookieIterator.hasNext()) {
						CovertSerializableCookie sCookie = cookieIterator.next();

						if ((!sCookie.hasExpired()) && (sCookie.isPersistent())) {
							if (sCookie.getCookie().getName().compareTo(PersistentCookieStore.SPRING_COOKIE_NAME) == 0) {
								if (debug) {
									Log.d("PersistentCookieStore", "writeCookies - Writing cookie URI: " + uri + " name " + sCookie.getCookie().getName()
											+ " domain " + sCookie.getCookie().getDomain() + " path " + sCookie.getCookie().getPath() + " expire date "
											+ sCookie.getExpireDateString());
								}

								oos.writeObject(sCookie);
							}
						}
					}
				}
				oos.flush();
				oos.close();
				} finally {
					// Closes the file even when the ObjectOutputStream was never built or an
					// exception skipped oos.close.
					fileOutput.close();
				}
			} catch (IOException e) {
				Log.e("PersistentCookieStore", "writeCookies - Exception while writing cookies.", e);
			}
		}
	}

	public static URI getEffectiveURI(URI uri, HttpCookie cookie) {
		if (uri == null) {
			Log.w("PersistentCookieStore", "getEffectiveURI - Given URI is null!");
			return null;
		}
		if (cookie == null) {
			Log.w("PersistentCookieStore", "getEffectiveURI - Given Cookie is null!");
			return null;
		}

		URI defaultUri = PersistentCookieStore.getEffectiveURI(uri);

		String cookieDomain = cookie.getDomain();

		if ((cookieDomain == null) || ((cookieDomain != null) && (cookieDomain.isEmpty()))) {
			return defaultUri;
		}

		// remove first dot
		if (cookieDomain.charAt(0) == '.') {
			cookieDomain = cookieDomain.substring(1);
		}

		String cookiePath = cookie.getPath();
		if ((cookiePath == null) || ((cookiePath != null) && (cookiePath.isEmpty()))) {
			cookiePath = "/";
		}

		URI effectiveURI = null;
		try {
			effectiveURI = new URI("http", cookieDomain, cookiePath, null, null);
		} catch (URISyntaxException ignore) {
			effectiveURI = PersistentCookieStore.getEffectiveURI(uri);
		}

		return effectiveURI;
	}

}
