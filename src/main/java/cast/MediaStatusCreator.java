package cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaStatusCreator implements Parcelable.Creator {
    public MediaStatusCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The value returned here is the end offset of this object's data, and the loop below
        // reads fields only until it reaches it.
        int validateObjectHeader = SafeParcelReader.Oooo00O(parcel);
        // Any field missing from the parcel keeps its default here: 0, false or null.
        double d = 0.0d;
        double d2 = 0.0d;
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        boolean z = false;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        boolean z2 = false;
        MediaInfo mediaInfo = null;
        long[] jArr = null;
        String str = null;
        ArrayList arrayList = null;
        AdBreakStatus adBreakStatus = null;
        VideoInfo videoInfo = null;
        MediaLiveSeekableRange mediaLiveSeekableRange = null;
        MediaQueueData mediaQueueData = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.OooOoO(parcel);
            // Each field is picked out by its id, so fields may arrive in any order.
            switch (SafeParcelReader.OooOo0(readHeader)) {
                case 2:
                    mediaInfo = SafeParcelReader.OooOOO(parcel, readHeader, MediaInfo.CREATOR);
                    break;
                case 3:
                    // Ids 3, 8 and 9 all hold longs, and ids 4, 6, 7, 13, 14 and 16 all hold ints.
                    // Mixing them up compiles silently.
                    j = SafeParcelReader.OooOooO(parcel, readHeader);
                    break;
                case 4:
                    i = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 5:
                    d = SafeParcelReader.OooOo(parcel, readHeader);
                    break;
                case 6:
                    i2 = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 7:
                    i3 = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 8:
                    j2 = SafeParcelReader.OooOooO(parcel, readHeader);
                    break;
                case 9:
                    j3 = SafeParcelReader.OooOooO(parcel, readHeader);
                    break;
                case 10:
                    d2 = SafeParcelReader.OooOo(parcel, readHeader);
                    break;
                case 11:
                    z = SafeParcelReader.OooOo0O(parcel, readHeader);
                    break;
                case 12:
                    jArr = SafeParcelReader.OooOO0O(parcel, readHeader);
                    break;
                case 13:
                    i4 = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 14:
                    i5 = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 15:
                    str = SafeParcelReader.OooOOOO(parcel, readHeader);
                    break;
                case 16:
                    i6 = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 17:
                    arrayList = SafeParcelReader.OooOOoo(parcel, readHeader, MediaQueueItem.CREATOR);
                    break;
                case 18:
                    z2 = SafeParcelReader.OooOo0O(parcel, readHeader);
                    break;
                case 19:
                    adBreakStatus = SafeParcelReader.OooOOO(parcel, readHeader, AdBreakStatus.CREATOR);
                    break;
                case 20:
                    videoInfo = SafeParcelReader.OooOOO(parcel, readHeader, VideoInfo.CREATOR);
                    break;
                case 21:
                    mediaLiveSeekableRange = SafeParcelReader.OooOOO(parcel, readHeader, MediaLiveSeekableRange.CREATOR);
                    break;
                case 22:
                    mediaQueueData = SafeParcelReader.OooOOO(parcel, readHeader, MediaQueueData.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so data written with extra
                    // fields can still be read.
                    SafeParcelReader.Oooo000(parcel, readHeader);
                    break;
            }
        }
        // The same end offset is passed again once the loop has stopped.
        SafeParcelReader.OooOo00(parcel, validateObjectHeader);
        // The argument order must match the MediaStatus constructor. Swapping two fields of the
        // same type gives no compile error.
        return new MediaStatus(mediaInfo, j, i, d, i2, i3, j2, j3, d2, z, jArr, i4, i5, str, i6, arrayList, z2, adBreakStatus, videoInfo, mediaLiveSeekableRange, mediaQueueData);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array's entries all start as null.
        return new MediaStatus[size];
    }
}
