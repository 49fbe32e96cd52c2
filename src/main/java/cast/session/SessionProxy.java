/*
 * A Binder interface for a session proxy. It returns the wrapped session and the playback
 * position, and it receives six lifecycle calls: five take an optional Bundle and onDisconnect
 * takes a stopApp flag. Every method may throw RemoteException.
 */
package cast.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import dynamic.WrappedObject;

public interface SessionProxy extends IInterface {
    WrappedObject getWrappedSession() throws RemoteException;

    long getPlaybackPosition() throws RemoteException;

    void onResumeSession(@Nullable Bundle bundle) throws RemoteException;

    void onStartSession(@Nullable Bundle bundle) throws RemoteException;

    void onDisconnect(boolean stopApp) throws RemoteException;

    void onUpdateState(@Nullable Bundle bundle) throws RemoteException;

    void onResumeSessionState(@Nullable Bundle bundle) throws RemoteException;

    void onRestoreSessionState(@Nullable Bundle bundle) throws RemoteException;
}
