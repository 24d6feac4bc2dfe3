package referrerbase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable pair of referrer strings: the original referrer and the current one, written to
 * and read from the parcel in that order.
 */
public abstract class StringPairParcelable implements Parcelable {
    public final String originalReferrer;
    public final String referrer;

    public StringPairParcelable(String originalReferrer, String referrer) {
        this.originalReferrer = originalReferrer;
        this.referrer = referrer;
    }

    public StringPairParcelable(Parcel parcel) {
        this(parcel.readString(), parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalReferrer);
        dest.writeString(referrer);
    }
}
