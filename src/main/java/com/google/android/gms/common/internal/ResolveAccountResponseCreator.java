/*
 * Rebuilds a ResolveAccountResponse from a parcel in the safe-parcel layout. A header gives the
 * object's end position, and tagged fields are then read in any order until that position. Fields
 * that never appear keep their defaults: 0, null or false.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for ResolveAccountResponse.
 */
public final class ResolveAccountResponseCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int version = 0;
      IBinder binder = null;
      ConnectionResult connectionResult = null;
      boolean save_default_account = false;
      boolean from_crossclient = false;

      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         // Field ids 1 to 5 map to the five constructor arguments. Any other id is skipped using
         // its header, so extra fields do not stop the read.
         switch (SafeParcelReader.getFieldId(header)) {
            case 1:
               version = SafeParcelReader.readInt(parcel, header);
               break;
            case 2:
               binder = SafeParcelReader.readIBinder(parcel, header);
               break;
            case 3:
               connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
               break;
            case 4:
               save_default_account = SafeParcelReader.readBoolean(parcel, header);
               break;
            case 5:
               from_crossclient = SafeParcelReader.readBoolean(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               break;
         }
      }
      // Confirms that the read position matches the end taken from the object header before the
      // response is built.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ResolveAccountResponse(version, binder, connectionResult, save_default_account, from_crossclient);
   }

   @Override
   public final Object[] newArray(int size) {
      // Required by Parcelable.Creator; every element starts null.
      return new ResolveAccountResponse[size];
   }
}
