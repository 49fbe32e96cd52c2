/*
 * Handles incoming binder transactions for the descriptor passed to BinderStub and decodes their
 * payloads with ParcelReader. dispatchTransaction maps each known code to the parcelables it
 * carries and reads them in payload order. Only the zak from code 8 reaches onResponse, which a
 * subclass supplies. Unknown codes return false, and every handled code writes a no-exception
 * reply header and returns true.
 */
package app.signin.callbacks;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import app.telemetry.BinderStub;
import app.telemetry.ParcelReader;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    /**
     * The switch is exhaustive over the handled codes. Only default returns early; every other
     * case falls through to writeNoException.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only code 8 is forwarded; the other known codes have their payloads read and dropped.
        switch (code) {
            // The ConnectionResult has to be read before the zaa, because the two are laid out one
            // after the other in the parcel.
            case 3 -> {
                ConnectionResult connectionResult = ParcelReader.createParcelable(data, ConnectionResult.CREATOR);
                zaa zaaInfo = ParcelReader.createParcelable(data, zaa.CREATOR);
            }
            case 4 -> {
                Status status = ParcelReader.createParcelable(data, Status.CREATOR);
            }
            case 6 -> {
                Status status = ParcelReader.createParcelable(data, Status.CREATOR);
            }
            case 7 -> {
                Status status = ParcelReader.createParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = ParcelReader.createParcelable(data, GoogleSignInAccount.CREATOR);
            }
            // onResponse runs on the binder thread before the reply is written. If it throws,
            // writeNoException is skipped and the exception propagates.
            case 8 -> {
                zak zakInfo = ParcelReader.createParcelable(data, zak.CREATOR);
                onResponse(zakInfo);
            }
            case 9 -> {
                zag zagInfo = ParcelReader.createParcelable(data, zag.CREATOR);
            }
            default -> {
                return false;
            }
        }
        reply.writeNoException();
        return true;
    }
}
