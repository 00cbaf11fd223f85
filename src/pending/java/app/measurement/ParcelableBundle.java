package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable wrapper around one Bundle, written as field 1 inside a header block.
 */
public final class ParcelableBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new BundleCreator();
    public final Bundle bundle;

    public ParcelableBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header position is needed so finishHeader can write the total length after the
        // fields.
        int headerPosition = SafeParcelWriter.beginHeader(dest, 20293);
        SafeParcelWriter.writeBundle(dest, 1, this.bundle);
        SafeParcelWriter.finishHeader(dest, headerPosition);
    }
}
