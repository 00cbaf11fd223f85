/*
 * Wraps an HttpCookie and its URI as a Serializable, tracking expiry in expireDate. That field
 * holds -1 for a session cookie, 0 for an already expired one, and otherwise an absolute time in
 * epoch milliseconds. The cookie and URI are transient, so writeObject and readObject move their
 * fields by hand in one fixed order, storing expiry in seconds and rebuilding the cookie's max-age
 * from it. hasExpired, isPersistent and getExpireDateString read only expireDate.
 */
package de.ixravan.util.android;

import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CovertSerializableCookie implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * Static and shared by every instance; it uses the UK locale and the device's default time
     * zone.
     */
    private static final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
    private transient HttpCookie cookie;
    private long expireDate;
    private transient URI uri;

    public CovertSerializableCookie(URI uri, HttpCookie httpCookie) {
        this.uri = uri;
        this.cookie = httpCookie;
        long maxAge = cookie.getMaxAge();
        // HttpCookie.hasExpired is checked before max-age, so a cookie with max-age 0 is stored as
        // 0 (expired).
        if (cookie.hasExpired()) {
            this.expireDate = 0;
        } else if (maxAge == -1) {
            this.expireDate = -1;
        } else {
            // For example, max-age 3600 seconds taken at 1_000_000 ms gives expireDate 4_600_000.
            this.expireDate = System.currentTimeMillis() + (1000 * maxAge);
        }
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        String name = (String) objectInputStream.readObject();
        String value = (String) objectInputStream.readObject();
        HttpCookie httpCookie = new HttpCookie(name, value);
        httpCookie.setDomain((String) objectInputStream.readObject());
        httpCookie.setPath((String) objectInputStream.readObject());
        httpCookie.setVersion(objectInputStream.readInt());
        long storedExpiry = objectInputStream.readLong();
        // The stored value is absolute seconds, so the remaining max-age is that minus now in
        // seconds. For example, stored 5000 read at 4000 s gives max-age 1000 and expireDate
        // 5_000_000 ms. The values -1 and 0 pass through unchanged.
        httpCookie.setMaxAge(storedExpiry <= 0 ? storedExpiry : storedExpiry - (System.currentTimeMillis() / 1000));
        if (storedExpiry > 0) {
            storedExpiry *= 1000;
        }
        this.expireDate = storedExpiry;
        httpCookie.setSecure(objectInputStream.readBoolean());
        httpCookie.setComment((String) objectInputStream.readObject());
        this.cookie = httpCookie;
        String uriString = null;
        try {
            uriString = (String) objectInputStream.readObject();
            // On failure the error is only logged and uri stays null, while the cookie built above
            // is kept.
            this.uri = new URI(uriString);
        } catch (URISyntaxException e) {
            String tag = "SerializableCookie";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unable to deserialize cookie, because the syntax of the uri is wrong: ");
            stringBuilder.append(uriString);
            Log.e(tag, stringBuilder.toString(), e);
        } catch (Exception error) {
            Log.e("SerializableCookie", "Unable to deserialize cookie uri", error);
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        // This field order is the stream format and must match readObject exactly.
        objectOutputStream.writeObject(this.cookie.getName());
        objectOutputStream.writeObject(this.cookie.getValue());
        objectOutputStream.writeObject(this.cookie.getDomain());
        objectOutputStream.writeObject(this.cookie.getPath());
        objectOutputStream.writeInt(this.cookie.getVersion());
        long expiry = this.expireDate;
        if (expiry > 0) {
            // Converts milliseconds to whole seconds, dropping the sub-second part; -1 and 0 are
            // written unchanged.
            expiry /= 1000;
        }
        objectOutputStream.writeLong(expiry);
        objectOutputStream.writeBoolean(this.cookie.getSecure());
        objectOutputStream.writeObject(this.cookie.getComment());
        objectOutputStream.writeObject(this.uri.toString());
    }

    public HttpCookie getCookie() {
        return this.cookie;
    }

    public long getExpireDate() {
        return this.expireDate;
    }

    public String getExpireDateString() {
        long expiry = this.expireDate;
        // Gives "session" for -1, "expired" for 0, and otherwise a formatted local time such as
        // 2020-01-31 14:05:00.
        return expiry == -1 ? "session" : expiry == 0 ? "expired" : formatter.format(new Date(this.expireDate));
    }

    public URI getURI() {
        return this.uri;
    }

    public boolean hasExpired() {
        long expiry = this.expireDate;
        if (expiry == -1) {
            return false;
        }
        // A value of 0 is always at or before the current time, so it counts as expired.
        return expiry <= System.currentTimeMillis();
    }

    public boolean isPersistent() {
        return this.expireDate != -1;
    }
}
