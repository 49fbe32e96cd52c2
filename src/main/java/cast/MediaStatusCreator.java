/*
 * Rebuilds a MediaStatus from a parcel. It first reads a header that gives the position where this
 * object's data ends. It then loops over tagged fields until the parcel position reaches that end,
 * storing each recognised field id (2 to 22) into a local variable of the matching type. Once the
 * loop finishes, it passes all twenty-one values to the MediaStatus constructor. newArray supplies
 * typed arrays for the same Parcelable contract.
 */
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

/**
 * The creator keeps no state, since each createFromParcel call works only on local variables, so
 * one instance can serve many parcels.
 */
public final class MediaStatusCreator implements Parcelable.Creator {
    public MediaStatusCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is used as the end position of this object's data in the parcel, not
        // as a field count.
        int validateObjectHeader = SafeParcelReader.Oooo00O(parcel);
        // Each local starts at zero, false or null and keeps that value in the result if its field
        // id never appears; for example, a parcel holding only ids 2 and 6 gives a MediaStatus
        // with only mediaInfo and playerState set.
        double playbackRate = 0.0d;
        double volume = 0.0d;
        long mediaSessionId = 0;
        long streamPosition = 0;
        long supportedMediaCommands = 0;
        int currentItemId = 0;
        int playerState = 0;
        int idleReason = 0;
        boolean isMute = false;
        int loadingItemId = 0;
        int preloadedItemId = 0;
        int queueRepeatMode = 0;
        boolean isPlayingAd = false;
        MediaInfo mediaInfo = null;
        long[] activeTrackIds = null;
        String customDataJson = null;
        ArrayList queueItems = null;
        AdBreakStatus adBreakStatus = null;
        VideoInfo videoInfo = null;
        MediaLiveSeekableRange mediaLiveSeekableRange = null;
        MediaQueueData mediaQueueData = null;
        // If the same id appears twice, the later read overwrites the earlier one.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.OooOoO(parcel);
            // The field id taken from each header selects the reader: ints, longs, doubles,
            // booleans, a long array, a string, a typed list or a nested parcelable read through
            // its CREATOR.
            switch (SafeParcelReader.OooOo0(readHeader)) {
                case 2:
                    mediaInfo = SafeParcelReader.OooOOO(parcel, readHeader, MediaInfo.CREATOR);
                    break;
                case 3:
                    mediaSessionId = SafeParcelReader.OooOooO(parcel, readHeader);
                    break;
                case 4:
                    currentItemId = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 5:
                    playbackRate = SafeParcelReader.OooOo(parcel, readHeader);
                    break;
                case 6:
                    playerState = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 7:
                    idleReason = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 8:
                    streamPosition = SafeParcelReader.OooOooO(parcel, readHeader);
                    break;
                case 9:
                    supportedMediaCommands = SafeParcelReader.OooOooO(parcel, readHeader);
                    break;
                case 10:
                    volume = SafeParcelReader.OooOo(parcel, readHeader);
                    break;
                case 11:
                    isMute = SafeParcelReader.OooOo0O(parcel, readHeader);
                    break;
                case 12:
                    activeTrackIds = SafeParcelReader.OooOO0O(parcel, readHeader);
                    break;
                case 13:
                    loadingItemId = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 14:
                    preloadedItemId = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 15:
                    customDataJson = SafeParcelReader.OooOOOO(parcel, readHeader);
                    break;
                case 16:
                    queueRepeatMode = SafeParcelReader.OooOoo0(parcel, readHeader);
                    break;
                case 17:
                    queueItems = SafeParcelReader.OooOOoo(parcel, readHeader, MediaQueueItem.CREATOR);
                    break;
                case 18:
                    isPlayingAd = SafeParcelReader.OooOo0O(parcel, readHeader);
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
                // Ids not listed above are passed with their header to Oooo000, and no value is
                // stored for them.
                default:
                    SafeParcelReader.Oooo000(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.OooOo00(parcel, validateObjectHeader);
        // The arguments follow field id order from 2 through 22, so a new field needs both a case
        // above and an argument in the matching slot.
        return new MediaStatus(mediaInfo, mediaSessionId, currentItemId, playbackRate, playerState, idleReason, streamPosition, supportedMediaCommands, volume, isMute, activeTrackIds, loadingItemId, preloadedItemId, customDataJson, queueRepeatMode, queueItems, isPlayingAd, adBreakStatus, videoInfo, mediaLiveSeekableRange, mediaQueueData);
    }

    @Override
    public final Object[] newArray(int size) {
        // The new array holds size null entries.
        return new MediaStatus[size];
    }
}
