/*
 * Rebuilds a zag from a safe-parcel. After the object header is checked, the loop reads one field
 * header at a time: field 1 is kept as a list of strings, field 2 as a string, and any other id is
 * skipped. Fields may come in any order, and a field that never appears stays null. Both values
 * then go to the zag constructor, list first.
 */
package app.signin.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class PairCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList;
        String string;
        // end is the parcel position where this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList2 = null;
        String string2 = null;
        // Each pass consumes exactly one field. If a field id repeats, the later value replaces
        // the earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The id comes from the header. The temporaries carry each value forward so that the
            // two assignments after the switch can store both.
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    arrayList = arrayList2;
                    string = string2;
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 2: {
                    arrayList = arrayList2;
                    string = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 1: {
                    arrayList = SafeParcelReader.createStringList(parcel, header);
                    string = string2;
                }
            }
            string2 = string;
            arrayList2 = arrayList;
        }
        // Fails unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zag(arrayList2, string2);
    }

    /**
     * Typed array creator required by Parcelable.Creator for arrays of zag.
     */
    public final Object[] newArray(int size) {
        return new zag[size];
    }
}
