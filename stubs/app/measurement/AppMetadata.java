// Stand-in for Google Play services' measurement AppMetadata (not served here): ParcelableCreator type 0.
package app.measurement;

import java.util.ArrayList;

import app.parcelable.BaseParcelable;

/**
 * Unlike a library Parcelable, this stub declares no CREATOR, so Parcel.readParcelable cannot
 * rebuild it by reflection, and it inherits a writeToParcel that throws
 * UnsupportedOperationException instead of writing its fields.
 */
public class AppMetadata extends BaseParcelable {
    public final String stringField2;
    public final String stringField3;
    public final String stringField4;
    public final String stringField5;
    public final long longField6;
    public final long longField7;
    public final String stringField8;
    public final boolean boolField9;
    public final boolean boolField10;
    public final long longField11;
    public final String stringField12;
    public final long longField13;
    public final long longField14;
    public final int intField15;
    public final boolean boolField16;
    public final boolean boolField18;
    public final String stringField19;
    public final Boolean boolField21;
    public final long longField22;
    public final ArrayList listField23;
    public final String stringField24;
    public final String stringField25;
    public final String stringField26;
    public final String stringField27;
    public final boolean boolField28;
    public final long longField29;
    public final int intField30;
    public final String stringField31;
    public final int intField32;
    public final long longField34;

    public AppMetadata(String stringField2, String stringField3, String stringField4, String stringField5, long longField6, long longField7, String stringField8, boolean boolField9, boolean boolField10, long longField11, String stringField12, long longField13, long longField14, int intField15, boolean boolField16, boolean boolField18, String stringField19, Boolean boolField21, long longField22, ArrayList listField23, String stringField24, String stringField25, String stringField26, String stringField27, boolean boolField28, long longField29, int intField30, String stringField31, int intField32, long longField34) {
        this.stringField2 = stringField2;
        this.stringField3 = stringField3;
        this.stringField4 = stringField4;
        this.stringField5 = stringField5;
        this.longField6 = longField6;
        this.longField7 = longField7;
        this.stringField8 = stringField8;
        this.boolField9 = boolField9;
        this.boolField10 = boolField10;
        this.longField11 = longField11;
        this.stringField12 = stringField12;
        this.longField13 = longField13;
        this.longField14 = longField14;
        this.intField15 = intField15;
        this.boolField16 = boolField16;
        this.boolField18 = boolField18;
        this.stringField19 = stringField19;
        this.boolField21 = boolField21;
        this.longField22 = longField22;
        this.listField23 = listField23;
        this.stringField24 = stringField24;
        this.stringField25 = stringField25;
        this.stringField26 = stringField26;
        this.stringField27 = stringField27;
        this.boolField28 = boolField28;
        this.longField29 = longField29;
        this.intField30 = intField30;
        this.stringField31 = stringField31;
        this.intField32 = intField32;
        this.longField34 = longField34;
    }
}
