/*
 * Recreates an `AdBreakClipInfo` from a safe-parcel. It reads a header to find where the object
 * ends, then reads field records one at a time and stores each value by its field id. Fields it
 * doesn't know are skipped. It builds the object from the collected values after the loop.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0OO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position at which this object's fields
        // stop.
        int end = SafeParcelReader.Oooo00O(parcel);
        String id = null;
        // Fields absent from the parcel keep these defaults: 0 for the two longs, null for strings
        // and the nested request. For example, a parcel holding only ids 2 and 4 yields an id and
        // duration, with every other field null or 0.
        long durationInMs = 0;
        String title = null;
        String contentUrl = null;
        long whenSkippableInMs = 0;
        String mimeType = null;
        String clickThroughUrl = null;
        String customDataJson = null;
        String contentId = null;
        String imageUrl = null;
        String hlsSegmentFormat = null;
        VastAdsRequest vastAdsRequest = null;
        // Each pass reads one field header and dispatches on the field id taken from it.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoO(parcel);
            switch (SafeParcelReader.OooOo0(header)) {
                case 2:
                    // Ids 2, 3 and 5 to 10 and 12 are strings, read with `OooOOOO`. Ids 4 and 11
                    // are longs, read with `OooOooO`.
                    id = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 3:
                    title = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 4:
                    durationInMs = SafeParcelReader.OooOooO(parcel, header);
                    break;
                case 5:
                    contentUrl = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 6:
                    mimeType = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 7:
                    clickThroughUrl = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 8:
                    customDataJson = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 9:
                    contentId = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 10:
                    imageUrl = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 11:
                    whenSkippableInMs = SafeParcelReader.OooOooO(parcel, header);
                    break;
                case 12:
                    hlsSegmentFormat = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 13:
                    // The nested `VastAdsRequest` is read with its own `CREATOR`, so its layout is
                    // handled by that class.
                    vastAdsRequest = SafeParcelReader.OooOOO(parcel, header, VastAdsRequest.CREATOR);
                    break;
                default:
                    // Skips the whole record of an unknown id, so a parcel carrying fields added
                    // later still reads, and the extras are dropped.
                    SafeParcelReader.Oooo000(parcel, header);
                    break;
            }
        }
        // Called with the end position after the loop has consumed every record up to it.
        SafeParcelReader.OooOo00(parcel, end);
        // Arguments follow the field ids: the long durationInMs (id 4) goes third and the long
        // whenSkippableInMs (id 11) tenth. Keep this order when fields are added.
        return new AdBreakClipInfo(id, title, durationInMs, contentUrl, mimeType, clickThroughUrl, customDataJson, contentId, imageUrl, whenSkippableInMs, hlsSegmentFormat, vastAdsRequest);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given size holding only nulls, as `Parcelable.Creator` requires.
        return new AdBreakClipInfo[size];
    }
}
