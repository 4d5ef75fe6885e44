// Stand-in for Google Play services' measurement EventParams (not served here): TypedParcelCreator type 26.
package app.measurement;

import android.os.Bundle;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;

public class EventParams extends BaseParcelable {
    public static final Parcelable.Creator<EventParams> CREATOR = new TypedParcelCreator(26);
    public final Bundle field2;

    public EventParams(Bundle field2) {
        this.field2 = field2;
    }
}
