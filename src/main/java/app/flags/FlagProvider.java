/*
 * Binder-facing interface for reading typed flags: init takes a WrappedObject, and four getters
 * each take a name, a default of their own return type and an int mode.
 */
package app.flags;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.WrappedObject;

public interface FlagProvider extends IInterface {
    void init(WrappedObject wrapper) throws RemoteException;

    boolean getBooleanFlagValue(String name, boolean defaultValue, int mode) throws RemoteException;

    int getIntFlagValue(String name, int defaultValue, int mode) throws RemoteException;

    long getLongFlagValue(String name, long defaultValue, int mode) throws RemoteException;

    String getStringFlagValue(String name, String defaultValue, int mode) throws RemoteException;
}
