// Stand-in for Google Play services' measurement ConditionalUserPropertyParcel (not served here): TypedParcelCreator type 24.
package app.measurement;

import app.parcelable.BaseParcelable;

/**
 * Unlike a library Parcelable, it declares no CREATOR and inherits a writeToParcel that throws
 * UnsupportedOperationException.
 */
public class ConditionalUserPropertyParcel extends BaseParcelable {
    public final String field2;
    public final String field3;
    public final UserAttributeParcel field4;
    public final long field5;
    public final boolean field6;
    public final String field7;
    public final EventParcel field8;
    public final long field9;
    public final EventParcel field10;
    public final long field11;
    public final EventParcel field12;

    public ConditionalUserPropertyParcel(String field2, String field3, UserAttributeParcel field4, long field5, boolean field6, String field7, EventParcel field8, long field9, EventParcel field10, long field11, EventParcel field12) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
    }
}
