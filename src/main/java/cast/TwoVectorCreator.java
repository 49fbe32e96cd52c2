/*
 * Rebuilds a zzav from a parcel that holds two zzat fields. Headers are read until the parcel
 * position reaches the end value from Oooo00O, and field 2 is read into first and field 3 into
 * second, each through zzat.CREATOR. Other ids go to Oooo000 with their header. A field that never
 * appears stays null, and the two values are passed to the zzav constructor as first, second.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzat;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TwoVectorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo00O(parcel);
        zzat second = null;
        zzat first = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoO(parcel);
            int fieldId = SafeParcelReader.OooOo0(header);
            // Field 2 maps to first even though second is declared first; the constructor call
            // below takes first then second, so swapping these ids would swap the two values in
            // the result.
            if (fieldId == 2) {
                first = SafeParcelReader.OooOOO(parcel, header, zzat.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.Oooo000(parcel, header);
            } else {
                second = SafeParcelReader.OooOOO(parcel, header, zzat.CREATOR);
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        return new zzav(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzav[size];
    }
}
