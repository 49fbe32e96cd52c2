/*
 * Rebuilds an AdBreakInfo from a SafeParcel. It reads fields by id up to the object's end position
 * and then passes them to the AdBreakInfo constructor. Fields absent from the parcel keep their
 * defaults of 0, null or false, and unknown ids are skipped, so parcels with extra or missing
 * fields still decode.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdBreakInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the position just past this object. The loop stops there, and ensureAtEnd checks
        // that reading finished exactly on it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long durationInMs = 0;
        long playbackPositionInMs = 0;
        String id = null;
        boolean isWatched = false;
        String[] breakClipIds = null;
        boolean isEmbedded = false;
        boolean isExpanded = false;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids map as follows: 2 is position, 3 is id, 4 is duration, 5 is watched, 6 is clip
            // ids, 7 is embedded and 8 is expanded. A repeated id overwrites the earlier value.
            // For example, a parcel with only id 3 set and id 5 set to true yields position 0,
            // duration 0, null clip ids and watched true.
            switch(SafeParcelReader.getFieldId(header)) {
                case 2:
                    playbackPositionInMs = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    durationInMs = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    isWatched = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    breakClipIds = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 7:
                    isEmbedded = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    isExpanded = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 2 through 8, so duration comes after id rather than next
        // to position.
        return new AdBreakInfo(playbackPositionInMs, id, durationInMs, isWatched, breakClipIds, isEmbedded, isExpanded);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator for typed arrays; every element starts as null.
        return new AdBreakInfo[size];
    }
}
