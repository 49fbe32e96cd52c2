package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds AdBreakClipInfo from a safe parcel. Fields may arrive in any order, and any that are
 * absent keep their default of null or 0.
 */
public final class OooO0OO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reading stops at end, so the bytes of whatever follows this object in the parcel are
        // left untouched.
        int end = SafeParcelReader.Oooo00O(parcel);
        String field2 = null;
        long field4 = 0;
        String field3 = null;
        String field5 = null;
        long field11 = 0;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        String field12 = null;
        VastAdsRequest vastAdsRequest = null;
        while (parcel.dataPosition() < end) {
            // Each field starts with a header whose id selects the case below.
            int header = SafeParcelReader.OooOoO(parcel);
            switch (SafeParcelReader.OooOo0(header)) {
                case 2:
                    field2 = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.OooOooO(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.OooOooO(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 13:
                    vastAdsRequest = SafeParcelReader.OooOOO(parcel, header, VastAdsRequest.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped over, so a parcel that carries extra fields still
                    // reads.
                    SafeParcelReader.Oooo000(parcel, header);
                    break;
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        // Argument order differs from field numbers: the long field4 goes third and the long
        // field11 tenth. Keep this order when fields are added.
        return new AdBreakClipInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, vastAdsRequest);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdBreakClipInfo[i];
    }
}
