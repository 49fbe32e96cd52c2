/*
 * Rebuilds a zzat from a parcel of up to three float fields. Headers are read until the parcel
 * position reaches the end value from Oooo00O, and fields 2, 3 and 4 are read into x, y and z
 * through OooOoO0. Other ids go to Oooo000 with their header, and OooOo00 is called with the end
 * value after the loop.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzat;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Vector3Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo00O(parcel);
        // Fields missing from the parcel keep 0.0f, so a parcel that carries only field 3 with 1.5
        // yields zzat(0.0, 1.5, 0.0).
        float x = 0.0f;
        float y = 0.0f;
        float z = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoO(parcel);
            int fieldId = SafeParcelReader.OooOo0(header);
            if (fieldId == 2) {
                x = SafeParcelReader.OooOoO0(parcel, header);
            } else if (fieldId == 3) {
                y = SafeParcelReader.OooOoO0(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.Oooo000(parcel, header);
            } else {
                z = SafeParcelReader.OooOoO0(parcel, header);
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        return new zzat(x, y, z);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzat[size];
    }
}
