/*
 * Rebuilds a MediaError from a Parcel: it reads an end position, then reads field headers while
 * dataPosition() is below it. Field ids 2 to 6 fill type, request id, detailed error code, reason
 * and custom data JSON, and any other id goes to Oooo000. Fields that are absent keep null or 0.
 * The JSON text goes through CastHelpers.parse before the MediaError is built.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import castinternal.CastHelpers;

public final class MediaErrorCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo00O(parcel);
        String type = null;
        long requestId = 0;
        String customDataJson = null;
        Integer detailedErrorCode = null;
        String reason = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoO(parcel);
            int fieldId = SafeParcelReader.OooOo0(header);
            if (fieldId == 2) {
                type = SafeParcelReader.OooOOOO(parcel, header);
            } else if (fieldId == 3) {
                requestId = SafeParcelReader.OooOooO(parcel, header);
            } else if (fieldId == 4) {
                detailedErrorCode = SafeParcelReader.OooOoo(parcel, header);
            } else if (fieldId == 5) {
                reason = SafeParcelReader.OooOOOO(parcel, header);
            } else if (fieldId != 6) {
                SafeParcelReader.Oooo000(parcel, header);
            } else {
                customDataJson = SafeParcelReader.OooOOOO(parcel, header);
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        return new MediaError(type, requestId, detailedErrorCode, reason, CastHelpers.parse(customDataJson));
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaError[size];
    }
}
