/*
 * Rebuilds a CredentialsData from a parcel by reading field headers until the parcel position
 * reaches the end value from Oooo00O. Field 1 is read into credentials and field 2 into
 * credentialsType. Fields may arrive in any order, and a field that never appears leaves its value
 * null. Any other field id is passed with its header to Oooo000, and OooOo00 is called with the
 * end value once the loop stops.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialsDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo00O(parcel);
        String credentials = null;
        String credentialsType = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoO(parcel);
            int fieldId = SafeParcelReader.OooOo0(header);
            if (fieldId == 1) {
                credentials = SafeParcelReader.OooOOOO(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.Oooo000(parcel, header);
            } else {
                credentialsType = SafeParcelReader.OooOOOO(parcel, header);
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        return new CredentialsData(credentials, credentialsType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialsData[size];
    }
}
