/*
 * Rebuilds an ApplicationStatus from a Parcel by reading tagged fields until it reaches the end
 * position computed at the start. Any field id that never appears keeps its default of null, 0 or
 * false. newArray supplies typed arrays of the same type.
 */
package app.cast.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ApplicationStatusCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        String text = null;
        long l = 0L;
        long l2 = 0L;
        String[] stringArray = null;
        boolean secondFlag = false;
        boolean firstFlag = false;
        boolean thirdFlag = false;
        // Each pass reads one int header, and the switch keeps only its low 16 bits as the field
        // id. For example, a header of 0x00040003 selects id 3, the text field.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                default: {
                    SafeParcelReader.s(parcel, header);
                    break;
                }
                case 8: {
                    thirdFlag = SafeParcelReader.l(parcel, header);
                    break;
                }
                case 7: {
                    secondFlag = SafeParcelReader.l(parcel, header);
                    break;
                }
                case 6: {
                    int size = SafeParcelReader.r(parcel, header);
                    int start = parcel.dataPosition();
                    // A zero size leaves the array null. Otherwise, after the read the position is
                    // set to start plus size, so the next header is read just past this field
                    // however many bytes createStringArray used.
                    if (size == 0) {
                        stringArray = null;
                        break;
                    }
                    stringArray = parcel.createStringArray();
                    parcel.setDataPosition(size + start);
                    break;
                }
                case 5: {
                    firstFlag = SafeParcelReader.l(parcel, header);
                    break;
                }
                case 4: {
                    l2 = SafeParcelReader.q(parcel, header);
                    break;
                }
                case 3: {
                    text = SafeParcelReader.g(parcel, header);
                    break;
                }
                case 2: {
                    l = SafeParcelReader.q(parcel, header);
                }
            }
        }
        SafeParcelReader.k(parcel, end);
        // The constructor takes the values in field id order, 2 through 8, with id 5 as the first
        // flag, id 7 as the second and id 8 as the third.
        return new ApplicationStatus(l, text, l2, firstFlag, stringArray, secondFlag, thirdFlag);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ApplicationStatus[n];
    }
}
