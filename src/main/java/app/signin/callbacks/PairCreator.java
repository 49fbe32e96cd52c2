package app.signin.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

/**
 * Rebuilds a zag from its safe-parcel form, where field 1 is a string list and field 2 a string.
 */
public final class PairCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList;
        String string;
        // n is the parcel position where this object's fields end.
        int n = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList2 = null;
        String string2 = null;
        while (parcel.dataPosition() < n) {
            int n2 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(n2)) {
                default: {
                    arrayList = arrayList2;
                    string = string2;
                    // Fields with any other id are skipped by their declared size.
                    SafeParcelReader.skipUnknownField(parcel, n2);
                    break;
                }
                case 2: {
                    arrayList = arrayList2;
                    string = SafeParcelReader.createString(parcel, n2);
                    break;
                }
                case 1: {
                    arrayList = SafeParcelReader.createStringList(parcel, n2);
                    string = string2;
                }
            }
            // A field absent from the parcel stays null; a repeated field id keeps the last value
            // read.
            string2 = string;
            arrayList2 = arrayList;
        }
        // Fails unless reading stopped exactly at n.
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new zag(arrayList2, string2);
    }

    public final Object[] newArray(int n) {
        return new zag[n];
    }
}
