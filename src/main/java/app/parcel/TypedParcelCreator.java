/*
 * Decodes a fixed set of parcel record classes from an Android Parcel, choosing the class by an
 * integer type that is fixed when the creator is built, and writes one of those classes back out.
 * createFromParcel reads a record header to learn where the record ends. It then loops over field
 * headers, switching on each field's id to either store the decoded value in a local or skip it,
 * and finally passes the locals to the target constructor. newArray uses the same type numbering
 * to pick the element class of the arrays it allocates. Several fields nest other records, each
 * read through that nested class's own CREATOR, and writeServiceRequest writes the layout that
 * type 18 reads. The only state is the final type, so one instance can be shared freely between
 * calls.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.zzcaz;

import java.util.ArrayList;

import app.measurement.AccessToken;
import app.measurement.BundleParcelable;
import app.measurement.EventParams;
import app.measurement.ConditionalUserPropertyParcel;
import app.measurement.EventParcel;
import app.measurement.UserAttributeParcel;
import app.container.InterstitialAdParameterParcel;
import app.common.ConsentRequest;
import app.common.ConsentResponse;
import app.common.ConsentResult;
import app.common.FeatureVersion;
import app.common.ParcelBean;
import app.reader.ParcelUtils;
import app.writer.ParcelWriter;
import app.launch.AdLauncherIntentInfoParcel;
import app.token.ServiceToken;
import app.credential.CredentialRequest;
import app.credential.CredentialResponse;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object and Object[]. Callers must
 * cast the results to the class chosen by type.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. Being final, it fixes one record
     * class for the life of the instance. Types 0 to 28 each have their own branch, and every
     * other value shares the default branch.
     */
    public final int type;

    /**
     * Any type outside 0..28 falls through to the default branches, which decode and allocate
     * UserAttributeParcel.
     */
    public TypedParcelCreator(int i) {
        // No range check happens here. A value such as -1 or 99 is accepted and only takes effect
        // when a record is read or an array is made, where it selects the default branch.
        this.type = i;
    }

    /**
     * Builds a new object on every call. The parcel's position must be at the start of a record
     * header, and the field loop runs until the position reaches that record's end bound.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each field header carries the field id in its low 16 bits.
        switch (this.type) {
            // Type 0 builds AuthRequest from ids 1 to 8: strings at 1 and 5 to 8, a long at 2, a
            // nested ConnectionConfig at 3 and a Bundle at 4. Fields that never arrive keep their
            // initial null or 0, so a record holding only id 1 gives an AuthRequest with field2
            // equal to 0 and every other reference null.
            case 0: {
                // The value from readHeader is the bound for the field loop below. Every branch
                // compares dataPosition against it, so all fields of the record must lie before
                // it.
                int end = ParcelUtils.readHeader(parcel);
                long field2 = 0;
                String field1 = null;
                ConnectionConfig connectionConfig = null;
                Bundle bundle = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                // The loop ends only if each read or skip moves dataPosition forward. A handler
                // that consumed nothing would leave the position unchanged and repeat the same
                // header.
                while (parcel.dataPosition() < end) {
                    // Each pass starts at a field header. The char cast below keeps only its low
                    // 16 bits, so a header of 0x00100003 selects id 3 whatever the upper half
                    // holds.
                    int header = parcel.readInt();
                    // If an id appears twice, the later occurrence overwrites the earlier value,
                    // so the last copy wins.
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelUtils.readString(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelUtils.readLong(parcel, header);
                            break;
                        case 3:
                            connectionConfig = (ConnectionConfig) ParcelUtils.readParcelable(parcel, header, ConnectionConfig.CREATOR);
                            break;
                        case 4:
                            bundle = ParcelUtils.readBundle(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelUtils.readString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelUtils.readString(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelUtils.readString(parcel, header);
                            break;
                        case '\b':
                            field8 = ParcelUtils.readString(parcel, header);
                            break;
                        default:
                            // Unknown ids go to skipField, which lets records carrying extra
                            // fields still decode. Reading continues with the field that follows
                            // the skipped one.
                            ParcelUtils.skipField(parcel, header);
                            break;
                    }
                }
                // After the loop, ensureAtEnd receives the same end value, so whatever it checks
                // covers the whole record, including the last field read.
                ParcelUtils.ensureAtEnd(parcel, end);
                // The constructor arguments follow id order 1 to 8. Because five of them are
                // strings, moving a case's id without moving its argument would still compile and
                // would mix values between fields.
                return new AuthRequest(field1, field2, connectionConfig, bundle, field5, field6, field7, field8);
            }
            // Type 1 reads a single int at id 2 into ServiceVersionRequest. Every other id,
            // including 1, goes to skipField, and a missing id 2 leaves the value at 0.
            case 1: {
                int end = ParcelUtils.readHeader(parcel);
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field2 = ParcelUtils.readInt(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ServiceVersionRequest(field2);
            }
            // Record 2 is AdLauncherIntentInfoParcel. Ids start at 2, so an id 1 sent by a writer is skipped like
            // any unknown id. Id 9 nests an Intent and id 10 is a raw binder.
            case 2: {
                int end = ParcelUtils.readHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                Intent intent = null;
                IBinder binder = null;
                // The boolean at id 11 stays false unless sent. The Intent at id 9 and the binder
                // at id 10 stay null when their ids are absent.
                boolean field11 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelUtils.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelUtils.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelUtils.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelUtils.readString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelUtils.readString(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelUtils.readString(parcel, header);
                            break;
                        case '\b':
                            field8 = ParcelUtils.readString(parcel, header);
                            break;
                        case '\t':
                            // The nested Intent is read in place through Intent.CREATOR, so the
                            // loop resumes right after its bytes and they count toward this
                            // record's end.
                            intent = (Intent) ParcelUtils.readParcelable(parcel, header, Intent.CREATOR);
                            break;
                        case '\n':
                            binder = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelUtils.skipField(parcel, header);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // Arguments follow ids 2 to 11 in order. The seven strings come first, so a
                // misplaced string argument compiles without any error.
                return new AdLauncherIntentInfoParcel(field2, field3, field4, field5, field6, field7, field8, intent, binder, field11);
            }
            // Type 3 builds AdOverlayInfoParcel from ids 2 to 14, 16 to 19 and 24 to 29. Ids 1, 15
            // and 20 to 23 have no case and are skipped. The binder fields sit at ids 3 to 6, 10,
            // 18 and 26 to 28.
            case 3: {
                int end = ParcelUtils.readHeader(parcel);
                AdLauncherIntentInfoParcel intentInfo = null;
                IBinder field3 = null;
                IBinder field4 = null;
                IBinder field5 = null;
                IBinder field6 = null;
                String field7 = null;
                boolean field8 = false;
                String field9 = null;
                IBinder field10 = null;
                // The ints at ids 11 and 12 default to 0, and the booleans at ids 8 and 29 default
                // to false, when those ids are absent.
                int field11 = 0;
                int field12 = 0;
                String field13 = null;
                zzcaz field14 = null;
                String field16 = null;
                InterstitialAdParameterParcel adParameters = null;
                IBinder field18 = null;
                String field19 = null;
                String field24 = null;
                String field25 = null;
                IBinder field26 = null;
                IBinder field27 = null;
                IBinder field28 = null;
                boolean field29 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // This nests an AdLauncherIntentInfoParcel through its own CREATOR, which is type 2 of
                            // this class when that CREATOR is an instance of it.
                            intentInfo = (AdLauncherIntentInfoParcel) ParcelUtils.readParcelable(parcel, header, AdLauncherIntentInfoParcel.CREATOR);
                            break;
                        case 3:
                            field3 = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelUtils.readString(parcel, header);
                            break;
                        case '\b':
                            field8 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case '\t':
                            field9 = ParcelUtils.readString(parcel, header);
                            break;
                        case '\n':
                            field10 = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelUtils.readInt(parcel, header);
                            break;
                        case '\f':
                            field12 = ParcelUtils.readInt(parcel, header);
                            break;
                        case '\r':
                            field13 = ParcelUtils.readString(parcel, header);
                            break;
                        case 14:
                            // Id 14 is decoded through zzcaz.CREATOR and stays null when the id is
                            // absent.
                            field14 = (zzcaz) ParcelUtils.readParcelable(parcel, header, zzcaz.CREATOR);
                            break;
                        case 16:
                            field16 = ParcelUtils.readString(parcel, header);
                            break;
                        case 17:
                            // The nested InterstitialAdParameterParcel uses the layout of record 5.
                            adParameters = (InterstitialAdParameterParcel) ParcelUtils.readParcelable(parcel, header, InterstitialAdParameterParcel.CREATOR);
                            break;
                        case 18:
                            field18 = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 19:
                            field19 = ParcelUtils.readString(parcel, header);
                            break;
                        case 24:
                            field24 = ParcelUtils.readString(parcel, header);
                            break;
                        case 25:
                            field25 = ParcelUtils.readString(parcel, header);
                            break;
                        case 26:
                            field26 = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 27:
                            field27 = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 28:
                            field28 = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 29:
                            field29 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelUtils.skipField(parcel, header);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // The constructor takes 23 values in ascending id order, with no slot for the
                // skipped ids. Supporting another id needs both a new case here and a new argument
                // in the matching position.
                return new AdOverlayInfoParcel(intentInfo, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field16, adParameters, field18, field19, field24, field25, field26, field27, field28, field29);
            }
            // Type 4 and type 7 share one shape, a string at id 1 and an int at id 2, built into
            // ServiceToken here and CredentialResponse there. Type 6 uses the same ids but reads a
            // string at id 2.
            case 4: {
                int end = ParcelUtils.readHeader(parcel);
                String field1 = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    // The if chain tests id 1 and then treats anything other than 2 as unknown, so
                    // the final else runs only for id 2.
                    if (id == 1) {
                        field1 = ParcelUtils.readString(parcel, header);
                    } else if (id != 2) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field2 = ParcelUtils.readInt(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ServiceToken(field1, field2);
            }
            // Record 5 is InterstitialAdParameterParcel. The local declarations are out of id order, but the
            // constructor receives them in ascending id order 2 to 10.
            case 5: {
                int end = ParcelUtils.readHeader(parcel);
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                // A missing id 6 leaves the float at 0.0f, which the constructor cannot tell apart
                // from a zero that was actually sent.
                float field6 = 0.0f;
                String field4 = null;
                boolean field8 = false;
                int field7 = 0;
                boolean field9 = false;
                boolean field10 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelUtils.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 6:
                            // Id 6 is read inline rather than through a helper. checkSize is given
                            // the expected width of 4 bytes for a float, and then readFloat takes
                            // the value from the current position.
                            ParcelUtils.checkSize(parcel, header, 4);
                            field6 = parcel.readFloat();
                            break;
                        case 7:
                            field7 = ParcelUtils.readInt(parcel, header);
                            break;
                        case '\b':
                            field8 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case '\t':
                            field9 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case '\n':
                            field10 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelUtils.skipField(parcel, header);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new InterstitialAdParameterParcel(field2, field3, field4, field5, field6, field7, field8, field9, field10);
            }
            // Type 6 builds CredentialRequest from two strings at ids 1 and 2. Each stays null
            // when its id is absent.
            case 6: {
                int end = ParcelUtils.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readString(parcel, header);
                    } else if (id != 2) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field2 = ParcelUtils.readString(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new CredentialRequest(field1, field2);
            }
            // Type 7 matches type 4 field for field, a string at id 1 and an int at id 2, but
            // constructs CredentialResponse.
            case 7: {
                int end = ParcelUtils.readHeader(parcel);
                String field1 = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readString(parcel, header);
                    } else if (id != 2) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field2 = ParcelUtils.readInt(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new CredentialResponse(field1, field2);
            }
            // Type 8 builds GoogleSignInAccount from ids 1 to 12: an int at 1, a Uri at 6, a long
            // at 8, a Scope list at 10 and strings at all the other ids.
            case 8: {
                int end = ParcelUtils.readHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                Uri uri = null;
                String field7 = null;
                String field9 = null;
                ArrayList scopes = null;
                String field11 = null;
                String field12 = null;
                // The long for id 8 and the int for id 1 are declared last but passed in id order.
                // A missing id 8 gives 0.
                long field8 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelUtils.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelUtils.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelUtils.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelUtils.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelUtils.readString(parcel, header);
                            break;
                        case 6:
                            uri = (Uri) ParcelUtils.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            field7 = ParcelUtils.readString(parcel, header);
                            break;
                        case '\b':
                            field8 = ParcelUtils.readLong(parcel, header);
                            break;
                        case '\t':
                            field9 = ParcelUtils.readString(parcel, header);
                            break;
                        case '\n':
                            // The Scope list is read through Scope.CREATOR. When that creator is
                            // type 9 of this class, each element is decoded by the type 9 branch.
                            scopes = ParcelUtils.readTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            field11 = ParcelUtils.readString(parcel, header);
                            break;
                        case '\f':
                            field12 = ParcelUtils.readString(parcel, header);
                            break;
                        default:
                            ParcelUtils.skipField(parcel, header);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // Arguments run in id order 1 to 12. With eight strings among them, the argument
                // order is the only thing keeping those values from being swapped.
                return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12);
            }
            // Type 9 builds Scope from an int at id 1 and a string at id 2, passed in that order.
            case 9: {
                int end = ParcelUtils.readHeader(parcel);
                String field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readInt(parcel, header);
                    } else if (id != 2) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field2 = ParcelUtils.readString(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new Scope(field1, field2);
            }
            // Type 10 builds Status from ids 1 to 4 plus id 1000. The char cast keeps 1000 intact
            // because it fits in 16 bits.
            case 10: {
                int end = ParcelUtils.readHeader(parcel);
                int field1000 = 0;
                int field1 = 0;
                String field2 = null;
                PendingIntent pendingIntent = null;
                ParcelBean parcelBean = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readInt(parcel, header);
                    } else if (id == 2) {
                        field2 = ParcelUtils.readString(parcel, header);
                    } else if (id == 3) {
                        pendingIntent = (PendingIntent) ParcelUtils.readParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (id == 4) {
                        parcelBean = (ParcelBean) ParcelUtils.readParcelable(parcel, header, ParcelBean.CREATOR);
                    } else if (id != 1000) {
                        // Because the id 1000 test comes last, any id other than 1, 2, 3, 4 and
                        // 1000 reaches skipField here.
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field1000 = ParcelUtils.readInt(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // The int from id 1000 is the first constructor argument, even though the loop
                // tests for it last.
                return new Status(field1000, field1, field2, pendingIntent, parcelBean);
            }
            // Type 11 builds TelemetryData from an int at id 1 and a MethodInvocation list at id
            // 2. When id 2 is absent the list is null, not empty.
            case 11: {
                int end = ParcelUtils.readHeader(parcel);
                ArrayList list = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readInt(parcel, header);
                    } else if (id != 2) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        list = ParcelUtils.readTypedList(parcel, header, com.google.android.gms.common.internal.MethodInvocation.CREATOR);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new com.google.android.gms.common.internal.TelemetryData(field1, list);
            }
            // Type 12 builds MethodInvocation from ints at ids 1 to 3, 8 and 9, longs at ids 4 and
            // 5 and strings at ids 6 and 7.
            case 12: {
                int end = ParcelUtils.readHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field8 = 0;
                String field6 = null;
                String field7 = null;
                long field4 = 0;
                long field5 = 0;
                // Id 9 starts at -1 instead of 0, so a record without id 9 yields -1. Every other
                // absent int or long in this branch yields 0.
                int field9 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelUtils.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelUtils.readInt(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelUtils.readInt(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelUtils.readLong(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelUtils.readLong(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelUtils.readString(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelUtils.readString(parcel, header);
                            break;
                        case '\b':
                            field8 = ParcelUtils.readInt(parcel, header);
                            break;
                        case '\t':
                            field9 = ParcelUtils.readInt(parcel, header);
                            break;
                        default:
                            ParcelUtils.skipField(parcel, header);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 9 in order, so the longs from ids 4 and 5 sit between
                // the first three ints and the two strings.
                return new com.google.android.gms.common.internal.MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            // Type 13 builds ResolveAccountRequest from ids 1 to 4 in order: an int, an Account,
            // an int and a nested GoogleSignInAccount read through its CREATOR.
            case 13: {
                int end = ParcelUtils.readHeader(parcel);
                GoogleSignInAccount googleSignInAccount = null;
                int field1 = 0;
                Account account = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readInt(parcel, header);
                    } else if (id == 2) {
                        account = (Account) ParcelUtils.readParcelable(parcel, header, Account.CREATOR);
                    } else if (id == 3) {
                        field3 = ParcelUtils.readInt(parcel, header);
                    } else if (id != 4) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) ParcelUtils.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new com.google.android.gms.common.internal.ResolveAccountRequest(field1, account, field3, googleSignInAccount);
            }
            // Type 14 builds ResolveAccountResponse from ids 1 to 5 in order. The nested if chain
            // handles id 3 in its outer else, so ids 4 and 5 are tested only when the id is not 1,
            // 2 or 3.
            case 14: {
                int end = ParcelUtils.readHeader(parcel);
                int field1 = 0;
                IBinder binder = null;
                ParcelBean parcelBean = null;
                boolean field4 = false;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readInt(parcel, header);
                    } else if (id == 2) {
                        binder = ParcelUtils.readBinder(parcel, header);
                    } else if (id != 3) {
                        if (id == 4) {
                            field4 = ParcelUtils.readBoolean(parcel, header);
                        } else if (id != 5) {
                            ParcelUtils.skipField(parcel, header);
                        } else {
                            field5 = ParcelUtils.readBoolean(parcel, header);
                        }
                    } else {
                        parcelBean = (ParcelBean) ParcelUtils.readParcelable(parcel, header, ParcelBean.CREATOR);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new com.google.android.gms.common.internal.ResolveAccountResponse(field1, binder, parcelBean, field4, field5);
            }
            // Type 15 builds RootTelemetryConfiguration from an int, two booleans and two ints at
            // ids 1 to 5, passed in that order.
            case 15: {
                int end = ParcelUtils.readHeader(parcel);
                int field1 = 0;
                boolean field2 = false;
                boolean field3 = false;
                int field4 = 0;
                int field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readInt(parcel, header);
                    } else if (id == 2) {
                        field2 = ParcelUtils.readBoolean(parcel, header);
                    } else if (id == 3) {
                        field3 = ParcelUtils.readBoolean(parcel, header);
                    } else if (id == 4) {
                        field4 = ParcelUtils.readInt(parcel, header);
                    } else if (id != 5) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field5 = ParcelUtils.readInt(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new com.google.android.gms.common.internal.RootTelemetryConfiguration(field1, field2, field3, field4, field5);
            }
            // Type 16 builds ConnectionInfo from a Bundle at id 1, a FeatureVersion array at id 2,
            // an int at id 3 and a nested ConnectionTelemetryConfiguration at id 4.
            case 16: {
                int end = ParcelUtils.readHeader(parcel);
                FeatureVersion[] features = null;
                com.google.android.gms.common.internal.ConnectionTelemetryConfiguration field4 = null;
                Bundle bundle = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        bundle = ParcelUtils.readBundle(parcel, header);
                    } else if (id == 2) {
                        // The cast to FeatureVersion[] holds only if the array built by
                        // readTypedArray has that element class. With a creator of this class at
                        // type 20, newArray supplies exactly that class.
                        features = (FeatureVersion[]) ParcelUtils.readTypedArray(parcel, header, FeatureVersion.CREATOR);
                    } else if (id == 3) {
                        field3 = ParcelUtils.readInt(parcel, header);
                    } else if (id != 4) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field4 = (com.google.android.gms.common.internal.ConnectionTelemetryConfiguration) ParcelUtils.readParcelable(parcel, header, com.google.android.gms.common.internal.ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new com.google.android.gms.common.internal.ConnectionInfo(bundle, features, field3, field4);
            }
            // Type 17 builds ConnectionTelemetryConfiguration. Ids 4 and 6 are int arrays read by
            // hand rather than through a ParcelUtils helper.
            case 17: {
                int end = ParcelUtils.readHeader(parcel);
                int[] field4 = null;
                boolean field2 = false;
                int[] field6 = null;
                int field5 = 0;
                boolean field3 = false;
                com.google.android.gms.common.internal.RootTelemetryConfiguration field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = (com.google.android.gms.common.internal.RootTelemetryConfiguration) ParcelUtils.readParcelable(parcel, header, com.google.android.gms.common.internal.RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            field2 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 4: {
                            // readSize gives the byte length of the field's payload. A length of 0
                            // means no array was written, and the value becomes null.
                            int size = ParcelUtils.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size != 0) {
                                field4 = parcel.createIntArray();
                                // The position is set to the start plus the declared size, not
                                // left where createIntArray stopped, so the next header is read at
                                // the boundary the writer declared. For a size of 16 starting at
                                // 200, the next read begins at 216.
                                parcel.setDataPosition(dataPosition + size);
                                break;
                            } else {
                                field4 = null;
                                break;
                            }
                        }
                        case 5:
                            field5 = ParcelUtils.readInt(parcel, header);
                            break;
                        case 6: {
                            int size = ParcelUtils.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size != 0) {
                                // Id 6 repeats the id 4 pattern exactly. If the array encoding
                                // changes, the two blocks must be changed together.
                                field6 = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition + size);
                                break;
                            } else {
                                field6 = null;
                                break;
                            }
                        }
                        default:
                            ParcelUtils.skipField(parcel, header);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // Arguments run in id order 1 to 6. A missing array reaches the constructor as
                // null, not as an empty array.
                return new com.google.android.gms.common.internal.ConnectionTelemetryConfiguration(field1, field2, field3, field4, field5, field6);
            }
            // Type 18 builds GetServiceRequest and is the reverse of writeServiceRequest below.
            // That method writes ids 1 to 8 and 10 to 15 and never id 9, so id 9 has no case here
            // and would be skipped.
            case 18: {
                int end = ParcelUtils.readHeader(parcel);
                // Unlike the other branches, absent array and Bundle fields get non-null defaults
                // here: the shared EMPTY_SCOPES and EMPTY_FEATURES arrays and a fresh Bundle. A
                // record missing ids 6, 7, 10 or 11 therefore still yields non-null values for
                // them.
                Scope[] scopes = com.google.android.gms.common.internal.GetServiceRequest.EMPTY_SCOPES;
                Bundle bundle = new Bundle();
                FeatureVersion[] field10 = com.google.android.gms.common.internal.GetServiceRequest.EMPTY_FEATURES;
                // Ids 10 and 11 both start as the same EMPTY_FEATURES array object, so when
                // neither is sent, the two fields refer to one shared array.
                FeatureVersion[] field11 = field10;
                Account account = null;
                String field4 = null;
                IBinder binder = null;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field13 = 0;
                boolean field12 = false;
                boolean field14 = false;
                String field15 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelUtils.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelUtils.readInt(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelUtils.readInt(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelUtils.readString(parcel, header);
                            break;
                        case 5:
                            binder = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 6:
                            // A sent id 6 replaces EMPTY_SCOPES entirely. The default survives
                            // only when the id is absent.
                            scopes = (Scope[]) ParcelUtils.readTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            // In the same way, a sent id 7 replaces the fresh Bundle created
                            // above.
                            bundle = ParcelUtils.readBundle(parcel, header);
                            break;
                        case '\b':
                            account = (Account) ParcelUtils.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        case '\n':
                            field10 = (FeatureVersion[]) ParcelUtils.readTypedArray(parcel, header, FeatureVersion.CREATOR);
                            break;
                        case 11:
                            field11 = (FeatureVersion[]) ParcelUtils.readTypedArray(parcel, header, FeatureVersion.CREATOR);
                            break;
                        case '\f':
                            field12 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 13:
                            field13 = ParcelUtils.readInt(parcel, header);
                            break;
                        case 14:
                            field14 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 15:
                            field15 = ParcelUtils.readString(parcel, header);
                            break;
                        default:
                            ParcelUtils.skipField(parcel, header);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // Arguments follow id order and skip 9, so the binder and the Account sit at
                // positions 5 and 8, matching their ids.
                return new com.google.android.gms.common.internal.GetServiceRequest(field1, field2, field3, field4, binder, scopes, bundle, account, field10, field11, field12, field13, field14, field15);
            }
            // Type 19 builds ParcelBean from two ints, a PendingIntent and a string at ids 1 to 4.
            // The constructor takes them in id order.
            case 19: {
                int end = ParcelUtils.readHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                String field4 = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readInt(parcel, header);
                    } else if (id == 2) {
                        field2 = ParcelUtils.readInt(parcel, header);
                    } else if (id == 3) {
                        pendingIntent = (PendingIntent) ParcelUtils.readParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (id != 4) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field4 = ParcelUtils.readString(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ParcelBean(field1, field2, pendingIntent, field4);
            }
            // Type 20 builds FeatureVersion from a string at id 1, an int at id 2 and a long at id
            // 3.
            case 20: {
                int end = ParcelUtils.readHeader(parcel);
                // Id 3 defaults to -1, so a FeatureVersion sent without id 3 holds -1, not 0.
                long field3 = -1;
                int field2 = 0;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readString(parcel, header);
                    } else if (id == 2) {
                        field2 = ParcelUtils.readInt(parcel, header);
                    } else if (id != 3) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field3 = ParcelUtils.readLong(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // The arguments run in id order 2, 3, 1: the int, then the long, then the string.
                return new FeatureVersion(field2, field3, field1);
            }
            // Type 21 builds ConsentRequest from a string at id 1, booleans at ids 2, 3, 5 and 6
            // and a binder at id 4, passed in id order. Because four arguments are booleans, an
            // argument in the wrong position would compile without error.
            case 21: {
                int end = ParcelUtils.readHeader(parcel);
                String field1 = null;
                IBinder binder = null;
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelUtils.readString(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 4:
                            binder = ParcelUtils.readBinder(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelUtils.skipField(parcel, header);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ConsentRequest(field1, field2, field3, binder, field5, field6);
            }
            // Type 22 builds ConsentResponse from a boolean at id 1, a string at id 2 and ints at
            // ids 3 and 4.
            case 22: {
                int end = ParcelUtils.readHeader(parcel);
                String field2 = null;
                boolean field1 = false;
                int field3 = 0;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readBoolean(parcel, header);
                    } else if (id == 2) {
                        field2 = ParcelUtils.readString(parcel, header);
                    } else if (id == 3) {
                        field3 = ParcelUtils.readInt(parcel, header);
                    } else if (id != 4) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field4 = ParcelUtils.readInt(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // The arguments run in id order 3, 4, 2, 1, so both ints come first and the
                // boolean comes last.
                return new ConsentResponse(field3, field4, field2, field1);
            }
            // Type 23 builds ConsentResult from a string at id 1, a binder at id 2 and booleans at
            // ids 3 and 4, in id order.
            case 23: {
                int end = ParcelUtils.readHeader(parcel);
                IBinder binder = null;
                String field1 = null;
                boolean field3 = false;
                boolean field4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readString(parcel, header);
                    } else if (id == 2) {
                        binder = ParcelUtils.readBinder(parcel, header);
                    } else if (id == 3) {
                        field3 = ParcelUtils.readBoolean(parcel, header);
                    } else if (id != 4) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field4 = ParcelUtils.readBoolean(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ConsentResult(field1, binder, field3, field4);
            }
            // Record 24 is ConditionalUserPropertyParcel. Ids 8, 10 and 12 nest EventParcel in the layout of
            // record 27, and id 4 nests a UserAttributeParcel in the default layout.
            case 24: {
                int end = ParcelUtils.readHeader(parcel);
                String field2 = null;
                String field3 = null;
                UserAttributeParcel userAttribute = null;
                String field7 = null;
                EventParcel field8 = null;
                EventParcel field10 = null;
                EventParcel field12 = null;
                // The longs at ids 5, 9 and 11 default to 0 and the boolean at id 6 defaults to
                // false when absent. The writer may send the ids in any order.
                long field5 = 0;
                long field9 = 0;
                long field11 = 0;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelUtils.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelUtils.readString(parcel, header);
                            break;
                        case 4:
                            userAttribute = (UserAttributeParcel) ParcelUtils.readParcelable(parcel, header, UserAttributeParcel.CREATOR);
                            break;
                        case 5:
                            field5 = ParcelUtils.readLong(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelUtils.readBoolean(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelUtils.readString(parcel, header);
                            break;
                        case '\b':
                            field8 = (EventParcel) ParcelUtils.readParcelable(parcel, header, EventParcel.CREATOR);
                            break;
                        case '\t':
                            field9 = ParcelUtils.readLong(parcel, header);
                            break;
                        case '\n':
                            field10 = (EventParcel) ParcelUtils.readParcelable(parcel, header, EventParcel.CREATOR);
                            break;
                        case 11:
                            field11 = ParcelUtils.readLong(parcel, header);
                            break;
                        case '\f':
                            field12 = (EventParcel) ParcelUtils.readParcelable(parcel, header, EventParcel.CREATOR);
                            break;
                        default:
                            ParcelUtils.skipField(parcel, header);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // Arguments follow ascending ids 2 to 12, so the three EventParcel values land at
                // argument positions 7, 9 and 11.
                return new ConditionalUserPropertyParcel(field2, field3, userAttribute, field5, field6, field7, field8, field9, field10, field11, field12);
            }
            // Type 25 wraps a Bundle at id 1 in BundleParcelable. Type 26 is the same except the
            // Bundle sits at id 2, so a record written for one type loses its Bundle when read as
            // the other.
            case 25: {
                int end = ParcelUtils.readHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        bundle = ParcelUtils.readBundle(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new BundleParcelable(bundle);
            }
            // Type 26 builds EventParams from a Bundle at id 2. An id 1 is skipped, and the Bundle
            // stays null if id 2 is missing.
            case 26: {
                int end = ParcelUtils.readHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        bundle = ParcelUtils.readBundle(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new EventParams(bundle);
            }
            // Record 27 is EventParcel. Id 3 nests an EventParams in the layout of record 26. Ids
            // start at 2.
            case 27: {
                int end = ParcelUtils.readHeader(parcel);
                EventParams eventParams = null;
                String field2 = null;
                String field4 = null;
                long field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 2) {
                        field2 = ParcelUtils.readString(parcel, header);
                    } else if (id == 3) {
                        eventParams = (EventParams) ParcelUtils.readParcelable(parcel, header, EventParams.CREATOR);
                    } else if (id == 4) {
                        field4 = ParcelUtils.readString(parcel, header);
                    } else if (id != 5) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field5 = ParcelUtils.readLong(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // The long at id 5 defaults to 0. Arguments run in id order 2 to 5.
                return new EventParcel(field2, eventParams, field4, field5);
            }
            // Type 28 builds AccessToken from a string at id 1, a long at id 2 and an int at id 3.
            case 28: {
                int end = ParcelUtils.readHeader(parcel);
                String field1 = null;
                long field2 = 0;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = ParcelUtils.readString(parcel, header);
                    } else if (id == 2) {
                        field2 = ParcelUtils.readLong(parcel, header);
                    } else if (id != 3) {
                        ParcelUtils.skipField(parcel, header);
                    } else {
                        field3 = ParcelUtils.readInt(parcel, header);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // The arguments reverse the ids: the int from id 3, then the long from id 2, then
                // the string from id 1.
                return new AccessToken(field3, field2, field1);
            }
            // This default branch decodes UserAttributeParcel for type 29 and any other unmatched type. Ids
            // 4, 5 and 8 are optional boxed numbers that stay null when absent or sent with size
            // 0.
            default: {
                int end = ParcelUtils.readHeader(parcel);
                Long field4 = null;
                Float field5 = null;
                String field2 = null;
                String field6 = null;
                String field7 = null;
                Double field8 = null;
                long field3 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelUtils.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelUtils.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelUtils.readLong(parcel, header);
                            break;
                        case 4: {
                            // The payload size decides between null and a value. A size of 8
                            // passes checkLength and reads one long, while a size of 0 leaves
                            // field4 null and reads no value.
                            int size = ParcelUtils.readSize(parcel, header);
                            if (size != 0) {
                                ParcelUtils.checkLength(parcel, size, 8);
                                field4 = Long.valueOf(parcel.readLong());
                                break;
                            } else {
                                field4 = null;
                                break;
                            }
                        }
                        case 5: {
                            int size = ParcelUtils.readSize(parcel, header);
                            if (size != 0) {
                                // The Float at id 5 is checked against 4 bytes, half the width
                                // used for the Long at id 4 and the Double at id 8.
                                ParcelUtils.checkLength(parcel, size, 4);
                                field5 = Float.valueOf(parcel.readFloat());
                                break;
                            } else {
                                field5 = null;
                                break;
                            }
                        }
                        case 6:
                            field6 = ParcelUtils.readString(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelUtils.readString(parcel, header);
                            break;
                        case '\b': {
                            int size = ParcelUtils.readSize(parcel, header);
                            if (size != 0) {
                                ParcelUtils.checkLength(parcel, size, 8);
                                field8 = Double.valueOf(parcel.readDouble());
                                break;
                            } else {
                                field8 = null;
                                break;
                            }
                        }
                        default:
                            ParcelUtils.skipField(parcel, header);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // The int at id 1 and the long at id 3 fall back to 0, while the three boxed
                // values at ids 4, 5 and 8 can be null.
                return new UserAttributeParcel(field1, field2, field3, field4, field5, field6, field7, field8);
            }
        }
    }

    /**
     * Allocates an array of the class that createFromParcel returns for the same type, with all
     * elements null. Types outside 0..28 get UserAttributeParcel, matching the default branch above.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // i is used unchanged as the array length. A negative value makes the array creation throw
        // NegativeArraySizeException.
        switch (this.type) {
            case 0:
                return new AuthRequest[i];
            case 1:
                return new ServiceVersionRequest[i];
            case 2:
                return new AdLauncherIntentInfoParcel[i];
            case 3:
                return new AdOverlayInfoParcel[i];
            case 4:
                return new ServiceToken[i];
            case 5:
                return new InterstitialAdParameterParcel[i];
            case 6:
                return new CredentialRequest[i];
            case 7:
                return new CredentialResponse[i];
            case 8:
                return new GoogleSignInAccount[i];
            case 9:
                return new Scope[i];
            case 10:
                return new Status[i];
            case 11:
                return new com.google.android.gms.common.internal.TelemetryData[i];
            case 12:
                return new com.google.android.gms.common.internal.MethodInvocation[i];
            case 13:
                return new com.google.android.gms.common.internal.ResolveAccountRequest[i];
            case 14:
                return new com.google.android.gms.common.internal.ResolveAccountResponse[i];
            case 15:
                return new com.google.android.gms.common.internal.RootTelemetryConfiguration[i];
            case 16:
                return new com.google.android.gms.common.internal.ConnectionInfo[i];
            case 17:
                return new com.google.android.gms.common.internal.ConnectionTelemetryConfiguration[i];
            case 18:
                return new com.google.android.gms.common.internal.GetServiceRequest[i];
            case 19:
                return new ParcelBean[i];
            case 20:
                return new FeatureVersion[i];
            case 21:
                return new ConsentRequest[i];
            case 22:
                return new ConsentResponse[i];
            case 23:
                return new ConsentResult[i];
            case 24:
                return new ConditionalUserPropertyParcel[i];
            case 25:
                return new BundleParcelable[i];
            case 26:
                return new EventParams[i];
            case 27:
                return new EventParcel[i];
            case 28:
                return new AccessToken[i];
            default:
                return new UserAttributeParcel[i];
        }
    }

    /**
     * Writes a GetServiceRequest in the layout that type 18 reads: ids 1 to 8 and 10 to 15, with id 9
     * never written. Keep each id here equal to the matching case in that branch.
     */
    public static void writeServiceRequest(com.google.android.gms.common.internal.GetServiceRequest request, Parcel parcel, int i) {
        // The value returned by beginObject marks where this record starts and is handed to
        // finishObject at the end. Every write in between belongs to this record.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Ids 1 to 3 carry request.b, request.f and request.g as ints, which type 18 stores in its
        // first three int locals.
        ParcelWriter.writeInt(parcel, 1, request.b);
        ParcelWriter.writeInt(parcel, 2, request.f);
        ParcelWriter.writeInt(parcel, 3, request.g);
        ParcelWriter.writeString(parcel, 4, request.h);
        ParcelWriter.writeBinder(parcel, 5, request.i);
        // The flag i is passed on only to the nested writes at ids 6, 8, 10 and 11 and is used
        // nowhere else in this method.
        ParcelWriter.writeTypedArray(parcel, 6, request.j, i);
        ParcelWriter.writeBundle(parcel, 7, request.k);
        // Id 8 writes request.l, which type 18 reads back through Account.CREATOR.
        ParcelWriter.writeParcelable(parcel, 8, request.l, i);
        // The jump from id 8 to id 10 matches the reader, which has no case for id 9.
        ParcelWriter.writeTypedArray(parcel, 10, request.m, i);
        ParcelWriter.writeTypedArray(parcel, 11, request.n, i);
        // Ids 12 and 14 are booleans and id 13 is an int. The reader assigns by id, so moving a
        // write to another id changes which local receives it.
        ParcelWriter.writeBoolean(parcel, 12, request.o);
        ParcelWriter.writeInt(parcel, 13, request.p);
        ParcelWriter.writeBoolean(parcel, 14, request.q);
        ParcelWriter.writeString(parcel, 15, request.r);
        // finishObject receives the start position from beginObject. Any field written after this
        // call falls outside that start and finish pair.
        ParcelWriter.finishObject(parcel, start);
    }
}
