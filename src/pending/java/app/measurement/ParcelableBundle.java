/*
 * Parcelable wrapper around a single Bundle, written as field 1 inside a header block; CREATOR is
 * the factory Android uses to read it back.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import codec.ParcelWriter;
import parcel.BaseParcelable;

public final class ParcelableBundle extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new BundleCreator();
    public final Bundle bundle;

    public ParcelableBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // finishHeader needs the position returned by beginHeader, so these two calls must bracket
        // every field write.
        int headerPosition = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeBundle(dest, 1, this.bundle);
        ParcelWriter.finishHeader(dest, headerPosition);
    }
}
