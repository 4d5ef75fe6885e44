// Stand-in for a Google Play services SafeParcelable record (not served here): ParcelableCreator type 3 (granted scopes and a token).
package app.results;

import java.util.ArrayList;

import app.parcelable.BaseParcelable;

public class ItemList extends BaseParcelable {
    public final ArrayList listField1;
    public final String stringField2;

    public ItemList(ArrayList listField1, String stringField2) {
        this.listField1 = listField1;
        this.stringField2 = stringField2;
    }
}
