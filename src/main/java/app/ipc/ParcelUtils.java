package app.ipc;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Provides utility methods for writing to and reading from {@link Parcel} instances.
 */
public final class ParcelUtils {

    private static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

    private ParcelUtils() {
    }


    /**
     * Reads a Parcelable instance from a Parcel
     *
     * @param parcel The parcel to read from.
     * @param creator Use this Parcelable.Creator to create the instance from the Parcel.
     * @param <T> The type of instance of this parcelable to be read.
     * @return The Parcelable read.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // A leading int of 0 marks null; any other value means the object's data follows.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        // Booleans are stored as int 1 or 0.
        parcel.writeInt(value ? 1 : 0);
    }
    public static void writeInterface(Parcel parcel, IInterface remote) {
        // A null interface is written as a null binder, so the reader gets null back.
        if (remote == null) {
            parcel.writeStrongBinder(null);
            return;
        }
        parcel.writeStrongBinder(remote.asBinder());
    }



}
