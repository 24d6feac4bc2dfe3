/*
 * Holds a set of cast settings that can be sent across processes as a SafeParcelable. The
 * constructor normalizes some inputs: a null or empty app id becomes "", namespaces are copied
 * into a new list, and a null LaunchOptions becomes a default one. writeToParcel writes each
 * setting under a fixed field id from 2 to 15. The Builder fills defaults and calls the
 * constructor with fixed values for some slots.
 */
package mileria;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cast2.ValueHolder;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class CastOptions extends AbstractSafeParcelable {

    /**
     * The platform finds the reader for this type through this public static field named CREATOR,
     * so the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CastOptions> CREATOR = new CastOptionsCreator();
    public String appId;
    public final List supportedNamespaces;
    public final boolean resumeEnabled;
    public boolean enabled;
    public LaunchOptions mediaOptions;
    public final CastMediaOptions connectionOptions;
    public final boolean suppressed;
    public final double volumeDelta;
    public final boolean autoJoin;
    public final boolean idleEnabled;
    public final boolean limitedMode;
    public List secondaryNamespaces;
    public final boolean autoResume;
    public final int mode;

    public CastOptions(
            String appId,
            List namespaces,
            boolean enabled,
            LaunchOptions mediaOptions,
            boolean resumeEnabled,
            CastMediaOptions connectionOptions,
            boolean suppressed,
            double volumeDelta,
            boolean autoJoin,
            boolean idleEnabled,
            boolean limitedMode,
            List secondaryNamespaces,
            boolean autoResume,
            int mode) {
        // Both null and "" map to "", so getAppId never yields null for a constructed object, and
        // writeString below always has a value.
        this.appId = true == TextUtils.isEmpty(appId) ? "" : appId;
        // A null namespaces list is treated as empty. The contents are copied, so later changes to
        // the caller's list do not reach this object.
        int size = namespaces == null ? 0 : namespaces.size();
        this.supportedNamespaces = new ArrayList(size);
        if (size > 0) {
            this.supportedNamespaces.addAll(namespaces);
        }
        this.enabled = enabled;
        // A null argument is replaced with a fresh default LaunchOptions, so a newly built object
        // always has one. The field is public and not final, though, and can be reassigned later.
        this.mediaOptions = mediaOptions == null ? new LaunchOptions() : mediaOptions;
        this.resumeEnabled = resumeEnabled;
        this.connectionOptions = connectionOptions;
        this.suppressed = suppressed;
        this.volumeDelta = volumeDelta;
        this.autoJoin = autoJoin;
        this.idleEnabled = idleEnabled;
        this.limitedMode = limitedMode;
        // Unlike the primary namespaces, this list is kept by reference and not copied. It must be
        // non-null, because getSecondaryNamespaces and writeToParcel wrap it with
        // Collections.unmodifiableList, which throws NullPointerException on null.
        this.secondaryNamespaces = secondaryNamespaces;
        this.autoResume = autoResume;
        this.mode = mode;
    }

    public String getAppId() {
        return this.appId;
    }

    public List<String> getSupportedNamespaces() {
        // Returns a read-only view, not a copy. Callers cannot change it, but it still reflects
        // the list held by this object.
        return Collections.unmodifiableList(this.supportedNamespaces);
    }

    public boolean isResumeEnabled() {
        return this.resumeEnabled;
    }

    public LaunchOptions getMediaOptions() {
        return this.mediaOptions;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public CastMediaOptions getConnectionOptions() {
        return this.connectionOptions;
    }

    public boolean isSuppressed() {
        return this.suppressed;
    }

    @Deprecated
    public double getVolumeDelta() {
        return this.volumeDelta;
    }

    public final List getSecondaryNamespaces() {
        return Collections.unmodifiableList(this.secondaryNamespaces);
    }

    public final boolean isAutoJoin() {
        return this.idleEnabled;
    }

    /**
     * Only mode 1 counts as single device. Builder always passes 0, so objects it builds report
     * false.
     */
    public final boolean isSingleDevice() {
        return this.mode == 1;
    }

    public final boolean isLimitedMode() {
        return this.limitedMode;
    }

    public final boolean isAutoResumeEnabled() {
        return this.autoResume;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the start position, and finishObjectHeader uses it to fill in
        // the total length afterwards. Field ids must stay in step with the reader, so renumbering
        // or reusing an id breaks decoding.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null value is left out of the parcel rather than written
        // as null.
        SafeParcelWriter.writeString(parcel, 2, getAppId(), false);
        SafeParcelWriter.writeStringList(parcel, 3, getSupportedNamespaces(), false);
        SafeParcelWriter.writeBoolean(parcel, 4, isEnabled());
        SafeParcelWriter.writeParcelable(parcel, 5, getMediaOptions(), flags, false);
        SafeParcelWriter.writeBoolean(parcel, 6, isResumeEnabled());
        SafeParcelWriter.writeParcelable(parcel, 7, getConnectionOptions(), flags, false);
        SafeParcelWriter.writeBoolean(parcel, 8, isSuppressed());
        SafeParcelWriter.writeDouble(parcel, 9, getVolumeDelta());
        SafeParcelWriter.writeBoolean(parcel, 10, this.autoJoin);
        SafeParcelWriter.writeBoolean(parcel, 11, this.idleEnabled);
        SafeParcelWriter.writeBoolean(parcel, 12, this.limitedMode);
        SafeParcelWriter.writeStringList(parcel, 13, Collections.unmodifiableList(this.secondaryNamespaces), false);
        SafeParcelWriter.writeBoolean(parcel, 14, this.autoResume);
        SafeParcelWriter.writeInt(parcel, 15, this.mode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Mutable builder whose public fields start at the defaults shown. build reads them at call
     * time, so one builder can be changed and built again.
     */
    public static final class Builder {

        public String appId;
        public boolean resumeEnabled;
        public List namespaces = new ArrayList();
        public LaunchOptions mediaOptions = new LaunchOptions();
        /**
         * autoJoin and autoResume both start as true.
         */
        public boolean autoJoin = true;
        public ValueHolder connectionFactory = null;
        public boolean idleEnabled = true;
        /**
         * Default volume step of about 0.05. The long digits are what 0.05 stored as a float
         * becomes when widened to double.
         */
        public double volumeDelta = 0.05000000074505806;
        public boolean limitedMode = false;
        public List secondaryNamespaces = new ArrayList();
        public boolean autoResume = true;

        /**
         * namespaces is copied by the constructor, but secondaryNamespaces is passed by reference.
         * Changing that builder list after build therefore also changes the built object.
         */
        public CastOptions build() {
            // Without setConnectionOptions, each build creates a fresh default CastMediaOptions.
            CastMediaOptions settings = (CastMediaOptions) (connectionFactory != null
                    ? connectionFactory.get()
                    : new CastMediaOptions.Builder().build());
            // Arguments are positional, so their order must match the constructor's parameter list
            // exactly. The two literal false values fill the constructor's autoJoin and
            // idleEnabled slots. The literal 0 sets mode, so isSingleDevice is false for every
            // built object.
            return new CastOptions(
                    appId,
                    namespaces,
                    resumeEnabled,
                    mediaOptions,
                    autoJoin,
                    settings,
                    idleEnabled,
                    volumeDelta,
                    false,
                    false,
                    limitedMode,
                    secondaryNamespaces,
                    autoResume,
                    0
            );
        }

        public Builder setConnectionOptions(CastMediaOptions options) {
            // The options are wrapped in a ValueHolder, and build reads them back through get()
            // instead of creating a default CastMediaOptions.
            connectionFactory = ValueHolder.of(options);
            return this;
        }

        public Builder setIdleEnabled(boolean idleEnabled) {
            this.idleEnabled = idleEnabled;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAutoJoin(boolean autoJoin) {
            this.autoJoin = autoJoin;
            return this;
        }

        public Builder setResumeEnabled(boolean resumeEnabled) {
            this.resumeEnabled = resumeEnabled;
            return this;
        }
    }
}
