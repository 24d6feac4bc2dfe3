/*
 * Parcelable holding two strings, built on StringPairParcelable. The CREATOR rebuilds instances
 * through the Parcel constructor, so reading relies on the base class's write order.
 */
package valvara;

import android.os.Parcel;
import android.os.Parcelable;

import referrerbase.StringPairParcelable;

public final class ValvaRa extends StringPairParcelable {
    public static final Parcelable.Creator<ValvaRa> CREATOR = new Parcelable.Creator<ValvaRa>() {
        @Override
        public ValvaRa createFromParcel(Parcel in) {
            return new ValvaRa(in);
        }

        @Override
        public ValvaRa[] newArray(int size) {
            // The platform calls this to allocate typed arrays when it reads lists of this type.
            return new ValvaRa[size];
        }
    };

    public ValvaRa(String originalReferrer, String referrer) {
        super(originalReferrer, referrer);
    }

    public ValvaRa(Parcel parcel) {
        super(parcel);
    }
}
