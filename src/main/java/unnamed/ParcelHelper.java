/*
 * Writes binder arguments into a transaction parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelHelper {
    public static void writeBinder(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
