// Stand-in for Google Play services' measurement EventParcel (not served here): TypedParcelCreator type 27.
package app.measurement;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;

/**
 * writeToParcel throws here, whereas a library Parcelable writes its fields.
 */
public class EventParcel extends BaseParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new TypedParcelCreator(27);
    public final String field2;
    public final EventParams field3;
    public final String field4;
    public final long field5;

    public EventParcel(String field2, EventParams field3, String field4, long field5) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
