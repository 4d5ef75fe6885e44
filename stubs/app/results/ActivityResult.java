// Stand-in for Google Play services' sign-in AuthAccountResult (not served here): ParcelableCreator type 2.
package app.results;

import android.content.Intent;

import app.parcelable.BaseParcelable;

public class ActivityResult extends BaseParcelable {
    public final int intField1;
    public final int intField2;
    public final Intent intent;

    public ActivityResult(int intField1, int intField2, Intent intent) {
        this.intField1 = intField1;
        this.intField2 = intField2;
        this.intent = intent;
    }
}
