/*
 * Wraps an HttpCookie and its URI as a Serializable. Both are transient, so writeObject and
 * readObject move their fields by hand in one fixed order. Max-age is stored as an absolute time
 * in epoch seconds, counted from the time of writing, and turned back into remaining seconds on
 * read. A max-age of -1 passes through unchanged as a session cookie.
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
import java.util.Date;

public class SerializableCookie implements Serializable {
    static final long serialVersionUID = 251606380854672213L;
    private transient HttpCookie cookie;
    private transient URI uri;

    public SerializableCookie(URI uri, HttpCookie httpCookie) {
        this.uri = uri;
        this.cookie = httpCookie;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        String name = (String) objectInputStream.readObject();
        String value = (String) objectInputStream.readObject();
        HttpCookie httpCookie = new HttpCookie(name, value);
        httpCookie.setDomain((String) objectInputStream.readObject());
        httpCookie.setPath((String) objectInputStream.readObject());
        httpCookie.setVersion(objectInputStream.readInt());
        Date date = new Date(objectInputStream.readLong());
        if (date != null) {
            if (date.getTime() == -1) {
                httpCookie.setMaxAge(date.getTime());
            } else {
                // For example, a value of 1_600 stored and read at 1_300 seconds gives a max-age
                // of 300.
                httpCookie.setMaxAge(date.getTime() - (System.currentTimeMillis() / 1000));
            }
        }
        // Logging here and in writeObject happens only when PersistentCookieStore.debug is set.
        if (PersistentCookieStore.debug) {
            Log.d("SerializableCookie", "created new cookie " + name + " maxAge " + httpCookie.getMaxAge());
        }
        httpCookie.setSecure(objectInputStream.readBoolean());
        httpCookie.setComment((String) objectInputStream.readObject());
        String uriString = (String) objectInputStream.readObject();
        try {
            // If parsing fails the error is only logged and uri stays null. The cookie is still
            // assigned below.
            this.uri = new URI(uriString);
        } catch (URISyntaxException e) {
            String tag = "Read Cookies Error";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unable to deserialize cookie, because the syntax of the uri is wrong: ");
            stringBuilder.append(uriString);
            Log.e(tag, stringBuilder.toString(), e);
        } catch (Exception error) {
            Log.e("Read Cookies Error", "Unable to deserialize cookie uri", error);
        }
        this.cookie = httpCookie;
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        // This field order is the stream format and must match readObject exactly.
        objectOutputStream.writeObject(this.cookie.getName());
        objectOutputStream.writeObject(this.cookie.getValue());
        objectOutputStream.writeObject(this.cookie.getDomain());
        objectOutputStream.writeObject(this.cookie.getPath());
        objectOutputStream.writeInt(this.cookie.getVersion());
        long maxAge;
        if (this.cookie.getMaxAge() == -1) {
            maxAge = this.cookie.getMaxAge();
        } else {
            // For example, max-age 600 written at 1_000 seconds since the epoch stores 1_600, the
            // absolute expiry in seconds.
            maxAge = this.cookie.getMaxAge() + (System.currentTimeMillis() / 1000);
        }
        objectOutputStream.writeLong(maxAge);
        objectOutputStream.writeBoolean(this.cookie.getSecure());
        objectOutputStream.writeObject(this.cookie.getComment());
        objectOutputStream.writeObject(this.uri.toString());
        if (PersistentCookieStore.debug) {
            Log.d("SerializableCookie", "serialized cookie " + this.cookie.getName() + "=" + this.cookie.getName() + " maxAge " + maxAge);
        }
    }

    public HttpCookie getCookie() {
        return this.cookie;
    }

    public URI getURI() {
        return this.uri;
    }
}
