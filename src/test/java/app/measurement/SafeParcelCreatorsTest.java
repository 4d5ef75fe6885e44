/*
 * Robolectric tests that write objects into an Android Parcel and read them back through their
 * creators. The first two cases round-trip types through their own writeToParcel and CREATOR. The
 * rest build the Parcel field by field with ParcelWriter and check three things: ParcelableCreator
 * skips a field id it does not know, refuses a Parcel that was cut short, and leaves fields that
 * were never written at the object's defaults.
 */
package app.measurement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.common.FeatureVersion;
import app.payload.ParcelBlob;
import app.reader.ParcelUtils;
import app.writer.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelCreatorsTest {

    // TypedParcelCreator

    @Test
    public void bundleParcelableIsReadBackByItsCreator() {
        Bundle bundle = new Bundle();
        bundle.putString("station", "KSFO");
        bundle.putLong("observed", 1234L);
        Parcel parcel = Parcel.obtain();
        new BundleParcelable(bundle).writeToParcel(parcel, 0);
        // Reading starts from the current position, so without this rewind the creator would begin
        // at the end of the written data.
        parcel.setDataPosition(0);

        BundleParcelable read = BundleParcelable.CREATOR.createFromParcel(parcel);

        assertEquals("KSFO", read.bundle.getString("station"));
        assertEquals(1234L, read.bundle.getLong("observed"));
        // Position equal to size shows that the creator consumed exactly the bytes written, no
        // more and no fewer.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void serviceRequestWithNestedArraysIsReadBack() {
        // The null element checks that an array entry written as null comes back as null in the
        // same slot.
        Scope[] scopes = {new Scope(1, "email"), null};
        FeatureVersion[] features = {new FeatureVersion(2, 5L, "fused")};
        GetServiceRequest request = new GetServiceRequest(6, 12451000, 0, "pkg", null, scopes, null, new Account("a", "b"), features, null, true, 3, false, "attr");
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        GetServiceRequest read = GetServiceRequest.CREATOR.createFromParcel(parcel);

        assertEquals(12451000, read.f);
        assertEquals("pkg", read.h);
        assertEquals("email", read.j[0].uri);
        assertNull(read.j[1]);
        assertEquals(new Account("a", "b"), read.l);
        assertEquals("fused", read.m[0].field1);
        assertEquals(5L, read.m[0].field3);
        // n comes back as an empty array rather than null.
        assertEquals(0, read.n.length);
        assertTrue(read.o);
        assertEquals("attr", read.r);
    }

    // ParcelableCreator

    private static Parcel blobParcel() {
        Parcel parcel = Parcel.obtain();
        // The position returned here must be handed to finishObject to close this object once all
        // its fields are written.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, 7);
        ParcelWriter.writeBoolean(parcel, 2, true);
        ParcelWriter.writeString(parcel, 3, "metar");
        // Field 99 has no slot in ParcelBlob, so the reader must skip it by its length and still
        // find fields 5 and 6 after it; field 4 is never written.
        ParcelWriter.writeString(parcel, 99, "from a newer writer");
        ParcelWriter.writeByteArray(parcel, 5, new byte[] {1, 2, 3});
        ParcelWriter.writeBoolean(parcel, 6, true);
        ParcelWriter.finishObject(parcel, start);
        // Rewind so the creator reads from the object header.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void blobIsReadSkippingAnUnknownField() {
        // The cast shows that creator 13 builds a ParcelBlob.
        ParcelBlob blob = (ParcelBlob) new ParcelableCreator(13).createFromParcel(blobParcel());

        assertEquals(7, blob.intField1);
        assertTrue(blob.boolField2);
        assertEquals("metar", blob.stringField3);
        // Field 4 stays null instead of picking up the string of the skipped field 99.
        assertNull(blob.stringField4);
        assertArrayEquals(new byte[] {1, 2, 3}, blob.bytesField5);
        assertTrue(blob.boolField6);
    }

    @Test
    public void truncatedBlobIsRefused() {
        Parcel parcel = blobParcel();
        // Dropping the last four bytes leaves the Parcel shorter than the object written into it,
        // so reading must fail with ParseException rather than return a partial blob.
        parcel.setDataSize(parcel.dataSize() - 4);
        parcel.setDataPosition(0);

        assertThrows(ParcelUtils.ParseException.class, () -> new ParcelableCreator(13).createFromParcel(parcel));
    }

    @Test
    public void settingsReadNullableBooleanAndKeepDefaults() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, "com.example");
        ParcelWriter.writeLong(parcel, 6, 42L);
        // A nullable Boolean is read back as the boxed TRUE, not as a primitive.
        ParcelWriter.writeBooleanObject(parcel, 21, Boolean.TRUE);
        ParcelWriter.writeStringList(parcel, 23, Arrays.asList("a", "b"));
        ParcelWriter.finishObject(parcel, start);
        parcel.setDataPosition(0);

        // The cast shows that creator 0 builds an AppMetadata.
        AppMetadata settings = (AppMetadata) new ParcelableCreator(0).createFromParcel(parcel);

        assertEquals("com.example", settings.stringField2);
        assertEquals(42L, settings.longField6);
        assertEquals(Boolean.TRUE, settings.boolField21);
        assertEquals(Arrays.asList("a", "b"), settings.listField23);
        // Fields 9, 11, 30 and 25 were never written, so these asserts check the defaults the
        // object keeps: true, Integer.MIN_VALUE, 100 and an empty string.
        assertTrue(settings.boolField9);
        assertEquals(Integer.MIN_VALUE, settings.longField11);
        assertEquals(100, settings.intField30);
        assertEquals("", settings.stringField25);
    }
}
