/*
 * Rebuilds one of seventeen kinds of parcelable object from a Parcel, chosen by the integer passed
 * to the constructor and kept for the creator's whole life. createFromParcel decodes the layout
 * for that kind, and newArray allocates an array of the same class. Cases 0–5, 12 and 13 walk a
 * tagged field stream through ParcelUtils. Cases 8–10 read fixed positional values. Cases 6, 7,
 * 11, 14, 15 and every unlisted number hand the parcel to the target class's own constructor.
 */
package app.measurement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CalendarConstraints.DateValidator;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.Month;
import com.google.android.material.timepicker.TimeModel;

import java.util.ArrayList;

import app.reader.ParcelUtils;
import app.fallback.ParcelDefault;
import app.common.ParcelBean;
import app.payload.ParcelBlob;
import app.payload.ParcelText;
import app.records.ParcelRecord;
import app.records.ParcelSnapshot;
import app.results.ActivityResult;
import app.results.ItemList;
import app.results.RequestWrapper;
import app.results.ResponseWrapper;
import app.savedstate.ParcelReaderB;
import app.session.SessionInfo;
import app.state.ParcelReader;

/**
 * One instance serves a single target type. The same type value steers both createFromParcel and
 * newArray, so the two switches must list the same class under each number.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int type;

    /**
     * Any int is accepted; a number outside 0–15 is not rejected and instead falls to the default
     * branch, which builds ParcelDefault.
     */
    public ParcelableCreator(int i) {
        this.type = i;
    }

    /**
     * Reads from the parcel's current position onward, so the parcel must already be positioned at
     * the start of this object's data when this is called.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The tagged cases share one pattern: read the header, loop over tags, keep defaults for
        // absent fields, check the end, then call the constructor.
        switch (this.type) {
            case 0: {
                // readHeader returns the end position of this object's field block. The loop below
                // reads tag after tag until dataPosition reaches that bound.
                int end = ParcelUtils.readHeader(parcel);
                // Each local keeps its starting value when its tag is absent from the parcel, so
                // these initial values are the decoded defaults; changing one changes what a
                // parcel lacking that field decodes to.
                long longField6 = 0L;
                long longField7 = 0L;
                long longField13 = 0L;
                long longField14 = 0L;
                long longField22 = 0L;
                long longField29 = 0L;
                long longField34 = 0L;
                // Field 11 defaults to -2147483648, the int minimum widened to long, not to zero.
                long longField11 = -2147483648L;
                boolean boolField10 = false;
                int intField15 = 0;
                boolean boolField18 = false;
                boolean boolField28 = false;
                int intField32 = 0;
                // Fields 9 and 16 default to true, so a parcel without them decodes those flags as
                // true.
                boolean boolField9 = true;
                boolean boolField16 = true;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                String stringField19 = null;
                Boolean boolField21 = null;
                ArrayList listField23 = null;
                String stringField24 = null;
                String stringField27 = null;
                // Fields 25, 26 and 31 default to an empty string rather than null, unlike the
                // other strings here.
                String stringField25 = "";
                String stringField26 = "";
                String stringField31 = "";
                // Field 30 defaults to 100 when absent.
                int intField30 = 100;
                while (parcel.dataPosition() < end) {
                    // Each field begins with a tag int. Casting it to char keeps its low 16 bits
                    // as the field id, while the whole tag goes to the reader so it can find the
                    // field's length. For example, any tag whose low 16 bits are 6 is read as the
                    // long for field 6, whatever its upper bits hold.
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        // A field id that appears twice just overwrites the earlier value, so the
                        // last occurrence wins.
                        case 2:
                            stringField2 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 3:
                            stringField3 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 4:
                            stringField4 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 5:
                            stringField5 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 6:
                            longField6 = ParcelUtils.readLong(parcel, readInt);
                            break;
                        case 7:
                            longField7 = ParcelUtils.readLong(parcel, readInt);
                            break;
                        case 8:
                            stringField8 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 9:
                            boolField9 = ParcelUtils.readBoolean(parcel, readInt);
                            break;
                        case 10:
                            boolField10 = ParcelUtils.readBoolean(parcel, readInt);
                            break;
                        case 11:
                            longField11 = ParcelUtils.readLong(parcel, readInt);
                            break;
                        case 12:
                            stringField12 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 13:
                            longField13 = ParcelUtils.readLong(parcel, readInt);
                            break;
                        case 14:
                            longField14 = ParcelUtils.readLong(parcel, readInt);
                            break;
                        case 15:
                            intField15 = ParcelUtils.readInt(parcel, readInt);
                            break;
                        case 16:
                            boolField16 = ParcelUtils.readBoolean(parcel, readInt);
                            break;
                        case 18:
                            boolField18 = ParcelUtils.readBoolean(parcel, readInt);
                            break;
                        case 19:
                            stringField19 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 21:
                            // Field 21 is an optional Boolean. A zero size decodes to null.
                            // Otherwise checkLength requires a 4-byte int, and any nonzero value
                            // becomes TRUE; for example, size 4 with value 2 gives TRUE, and value
                            // 0 gives FALSE.
                            int size = ParcelUtils.readSize(parcel, readInt);
                            if (size == 0) {
                                boolField21 = null;
                                break;
                            } else {
                                ParcelUtils.checkLength(parcel, size, 4);
                                boolField21 = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        case 22:
                            longField22 = ParcelUtils.readLong(parcel, readInt);
                            break;
                        case 23:
                            listField23 = ParcelUtils.readStringList(parcel, readInt);
                            break;
                        case 24:
                            stringField24 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 25:
                            stringField25 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 26:
                            stringField26 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 27:
                            stringField27 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 28:
                            boolField28 = ParcelUtils.readBoolean(parcel, readInt);
                            break;
                        case 29:
                            longField29 = ParcelUtils.readLong(parcel, readInt);
                            break;
                        case 30:
                            intField30 = ParcelUtils.readInt(parcel, readInt);
                            break;
                        case 31:
                            stringField31 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 32:
                            intField32 = ParcelUtils.readInt(parcel, readInt);
                            break;
                        case 34:
                            longField34 = ParcelUtils.readLong(parcel, readInt);
                            break;
                        // Ids 1, 17, 20, 33 and any other unlisted id land here; skipField passes
                        // over them using the tag, so an unknown field does not derail the loop.
                        default:
                            ParcelUtils.skipField(parcel, readInt);
                            break;
                    }
                }
                // ensureAtEnd receives the same end bound the loop used, so both must come from
                // the one readHeader call above.
                ParcelUtils.ensureAtEnd(parcel, end);
                // Arguments follow field-id order with ids 1, 17, 20 and 33 left out, so a new
                // field needs both a case above and a matching constructor slot in the right
                // position.
                return new AppMetadata(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, boolField9, boolField10, longField11, stringField12, longField13, longField14, intField15, boolField16, boolField18, stringField19, boolField21, longField22, listField23, stringField24, stringField25, stringField26, stringField27, boolField28, longField29, intField30, stringField31, intField32, longField34);
            }
            // SessionInfo layout: strings at ids 1 and 2 and a long at id 3, which default to
            // null, null and 0.
            case 1: {
                int end = ParcelUtils.readHeader(parcel);
                String stringField2 = null;
                String stringField1 = null;
                long longField3 = 0L;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The nested ifs act as a switch on the tag's low 16 bits: 1 and 2 take
                    // strings, 3 takes a long, and anything else is skipped.
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                ParcelUtils.skipField(parcel, readInt);
                            } else {
                                longField3 = ParcelUtils.readLong(parcel, readInt);
                            }
                        } else {
                            stringField2 = ParcelUtils.readString(parcel, readInt);
                        }
                    } else {
                        stringField1 = ParcelUtils.readString(parcel, readInt);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                // The constructor takes field 1 before field 2, whatever order they appear in the
                // stream.
                return new SessionInfo(stringField1, stringField2, longField3);
            }
            // ActivityResult layout: ints at ids 1 and 2, and an Intent at id 3 decoded through
            // Intent.CREATOR. A missing Intent stays null and the ints stay 0.
            case 2: {
                int end = ParcelUtils.readHeader(parcel);
                int intField1 = 0;
                int intField2 = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                ParcelUtils.skipField(parcel, readInt);
                            } else {
                                intent = (Intent) ParcelUtils.readParcelable(parcel, readInt, Intent.CREATOR);
                            }
                        } else {
                            intField2 = ParcelUtils.readInt(parcel, readInt);
                        }
                    } else {
                        intField1 = ParcelUtils.readInt(parcel, readInt);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ActivityResult(intField1, intField2, intent);
            }
            // ItemList layout: a string list at id 1 and a string at id 2, both null when absent.
            case 3: {
                int end = ParcelUtils.readHeader(parcel);
                ArrayList listField1 = null;
                String stringField2 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            ParcelUtils.skipField(parcel, readInt);
                        } else {
                            stringField2 = ParcelUtils.readString(parcel, readInt);
                        }
                    } else {
                        listField1 = ParcelUtils.readStringList(parcel, readInt);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ItemList(listField1, stringField2);
            }
            // RequestWrapper layout: an int at id 1 and a ResolveAccountRequest at id 2, decoded
            // through that class's CREATOR. The constructor takes the int first.
            case 4: {
                int end = ParcelUtils.readHeader(parcel);
                com.google.android.gms.common.internal.ResolveAccountRequest parcelField2 = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            ParcelUtils.skipField(parcel, readInt);
                        } else {
                            parcelField2 = (com.google.android.gms.common.internal.ResolveAccountRequest) ParcelUtils.readParcelable(parcel, readInt, com.google.android.gms.common.internal.ResolveAccountRequest.CREATOR);
                        }
                    } else {
                        intField1 = ParcelUtils.readInt(parcel, readInt);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new RequestWrapper(intField1, parcelField2);
            }
            // ResponseWrapper layout: an int at id 1, a ParcelBean at id 2 and a
            // ResolveAccountResponse at id 3. Each nested object is read with its own CREATOR and
            // stays null when its tag is absent.
            case 5: {
                int end = ParcelUtils.readHeader(parcel);
                ParcelBean parcelBean = null;
                com.google.android.gms.common.internal.ResolveAccountResponse parcelField3 = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                ParcelUtils.skipField(parcel, readInt);
                            } else {
                                parcelField3 = (com.google.android.gms.common.internal.ResolveAccountResponse) ParcelUtils.readParcelable(parcel, readInt, com.google.android.gms.common.internal.ResolveAccountResponse.CREATOR);
                            }
                        } else {
                            parcelBean = (ParcelBean) ParcelUtils.readParcelable(parcel, readInt, ParcelBean.CREATOR);
                        }
                    } else {
                        intField1 = ParcelUtils.readInt(parcel, readInt);
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ResponseWrapper(intField1, parcelBean, parcelField3);
            }
            // This type, like 7, 11, 14, 15 and the default, leaves all reading to the target
            // class's Parcel constructor, so its layout is defined there and not in this switch.
            case 6:
                return new ParcelReader(parcel);
            case 7:
                return new ParcelReaderB(parcel);
            // CalendarConstraints uses no header or tags: values are read strictly by position,
            // three Months, then a DateValidator, then an int, so the writer must use exactly this
            // order. Each nested object is loaded with the class loader of its declared class.
            case 8: {
                Month firstMonth = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month secondMonth = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month thirdMonth = (Month) parcel.readParcelable(Month.class.getClassLoader());
                DateValidator validator = (DateValidator) parcel.readParcelable(DateValidator.class.getClassLoader());
                int intValue = parcel.readInt();
                // The third Month read is passed after the validator, so argument order differs
                // from read order; changing either order moves values into the wrong slots.
                return new CalendarConstraints(firstMonth, secondMonth, validator, thirdMonth, intValue);
            }
            case 9:
                // Reads a single long with no header or tag, and whatever long sits at the current
                // position is used.
                return new DateValidatorPointForward(parcel.readLong());
            case 10:
                // Java evaluates arguments left to right, so the first int read becomes
                // Month.create's first argument and the second int its second.
                return Month.create(parcel.readInt(), parcel.readInt());
            case 11:
                return new TimeModel(parcel);
            // ParcelText layout: strings at ids 1–4 and 6, a nested ParcelBlob at id 5 read
            // through ParcelBlob.CREATOR, and a Bundle at id 7. Every field is null when absent.
            case 12: {
                int end = ParcelUtils.readHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                ParcelBlob parcelBlob = null;
                String stringField6 = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            stringField1 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 2:
                            stringField2 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 3:
                            stringField3 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 4:
                            stringField4 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 5:
                            parcelBlob = (ParcelBlob) ParcelUtils.readParcelable(parcel, readInt, ParcelBlob.CREATOR);
                            break;
                        case 6:
                            stringField6 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 7:
                            bundle = ParcelUtils.readBundle(parcel, readInt);
                            break;
                        default:
                            ParcelUtils.skipField(parcel, readInt);
                            break;
                    }
                }
                // As in the other tagged cases, unknown ids were skipped and the same end bound is
                // checked here before the constructor runs.
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ParcelText(stringField1, stringField2, stringField3, stringField4, parcelBlob, stringField6, bundle);
            }
            // ParcelBlob layout: an int at id 1, booleans at ids 2 and 6, strings at ids 3 and 4,
            // and a byte array at id 5. Absent fields give 0, false or null.
            case 13: {
                int end = ParcelUtils.readHeader(parcel);
                int intField1 = 0;
                boolean boolField2 = false;
                boolean boolField6 = false;
                String stringField3 = null;
                String stringField4 = null;
                byte[] bytesField5 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            intField1 = ParcelUtils.readInt(parcel, readInt);
                            break;
                        case 2:
                            boolField2 = ParcelUtils.readBoolean(parcel, readInt);
                            break;
                        case 3:
                            stringField3 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 4:
                            stringField4 = ParcelUtils.readString(parcel, readInt);
                            break;
                        case 5:
                            bytesField5 = ParcelUtils.readByteArray(parcel, readInt);
                            break;
                        case 6:
                            boolField6 = ParcelUtils.readBoolean(parcel, readInt);
                            break;
                        default:
                            ParcelUtils.skipField(parcel, readInt);
                            break;
                    }
                }
                ParcelUtils.ensureAtEnd(parcel, end);
                return new ParcelBlob(intField1, boolField2, stringField3, stringField4, bytesField5, boolField6);
            }
            case 14:
                return new ParcelRecord(parcel);
            case 15:
                return new ParcelSnapshot(parcel);
            // Any type other than 0–15, negative numbers included, ends here and builds
            // ParcelDefault from the parcel.
            default:
                return new ParcelDefault(parcel);
        }
    }

    /**
     * Allocates an array of length i of the same class that createFromParcel builds for this type.
     * These cases must stay aligned with that switch, including the ParcelDefault fallback.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new AppMetadata[i];
            case 1:
                return new SessionInfo[i];
            case 2:
                return new ActivityResult[i];
            case 3:
                return new ItemList[i];
            case 4:
                return new RequestWrapper[i];
            case 5:
                return new ResponseWrapper[i];
            case 6:
                return new ParcelReader[i];
            case 7:
                return new ParcelReaderB[i];
            case 8:
                return new CalendarConstraints[i];
            case 9:
                return new DateValidatorPointForward[i];
            case 10:
                return new Month[i];
            case 11:
                return new TimeModel[i];
            case 12:
                return new ParcelText[i];
            case 13:
                return new ParcelBlob[i];
            case 14:
                return new ParcelRecord[i];
            case 15:
                return new ParcelSnapshot[i];
            default:
                return new ParcelDefault[i];
        }
    }
}
