package com.lormeria.vision.core_data.domain.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import markers.UserDataConstructorMarker;

public final class UserData extends GeneratedMessageLite<UserData, UserData.Builder> implements MessageLiteOrBuilder {
    public static final int ACTIVEBIBLEMODEL_FIELD_NUMBER = 5;
    public static final int APPVERSION_FIELD_NUMBER = 1;
    public static final int AUDIO_FIELD_NUMBER = 7;
    public static final int CATEGORYNAMESUBSCRIBED_FIELD_NUMBER = 4;
    public static final int FULLAPPVERSION_FIELD_NUMBER = 6;
    private static final UserData DEFAULT_INSTANCE;
    private static volatile Parser<UserData> PARSER = null;
    public static final int RUNCOUNT_FIELD_NUMBER = 2;
    public static final int SUBSCRIPTIONS_FIELD_NUMBER = 3;
    private ActiveBibleModel activeBibleModel_;
    private long appVersion_;
    private Audio audio_;
    private Internal.ProtobufList<String> categoryNameSubscribed_ = GeneratedMessageLite.emptyProtobufList();
    private String fullAppVersion_ = "";
    private int runCount_;
    private Subscriptions subscriptions_;

    public static final class Builder extends GeneratedMessageLite.Builder<UserData, Builder> implements MessageLiteOrBuilder {
        /* synthetic */ public Builder(UserDataConstructorMarker x0) {
            this();
        }

        public Builder() {
            super(UserData.getDefault());
        }

        public Builder setAppVersion2(long j) {
            copyOnWrite();
            UserData.applyAppVersion((UserData) this.instance, j);
            return this;
        }

        public Builder setRunCount2(int i) {
            copyOnWrite();
            UserData.applyRunCount((UserData) this.instance, i);
            return this;
        }

        public Builder setSubscriptions2(Subscriptions subscriptions) {
            copyOnWrite();
            UserData.applySubscriptions((UserData) this.instance, subscriptions);
            return this;
        }

        public Builder clearCategoryNames() {
            copyOnWrite();
            UserData.applyClearCategoryNames((UserData) this.instance);
            return this;
        }

        public Builder addAllCategoryNames(Iterable<String> iterable) {
            copyOnWrite();
            UserData.applyAddAllCategoryNames((UserData) this.instance, iterable);
            return this;
        }

        public Builder addCategoryName(String values) {
            copyOnWrite();
            UserData.applyAddCategoryName((UserData) this.instance, values);
            return this;
        }

        public Builder setActiveBibleModel2(ActiveBibleModel bibleModel) {
            copyOnWrite();
            UserData.applyActiveBibleModel((UserData) this.instance, bibleModel);
            return this;
        }

        public Builder setFullAppVersion2(String version) {
            copyOnWrite();
            UserData.applyFullAppVersion((UserData) this.instance, version);
            return this;
        }

        public Builder setAudio2(Audio audio) {
            copyOnWrite();
            UserData.applyAudio((UserData) this.instance, audio);
            return this;
        }
    }

    static {
        UserData defaultInstance = new UserData();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UserData.class, defaultInstance);
    }

    private UserData() {
    }

    public static void applyAddAllCategoryNames(UserData userData, Iterable<String> iterable) {
        userData.addAllCategoryNameSubscribed(iterable);
    }

    public static void applyAddCategoryName(UserData userData, String str) {
        userData.addCategoryNameSubscribed(str);
    }

    public static void applyClearCategoryNames(UserData userData) {
        userData.clearCategoryNameSubscribed();
    }

    private void addAllCategoryNameSubscribed(Iterable<String> values) {
        ensureCategoryNameSubscribedIsMutable();
        AbstractMessageLite.addAll(values, this.categoryNameSubscribed_);
    }

    private void addCategoryNameSubscribed(String value) {
        value.getClass();
        ensureCategoryNameSubscribedIsMutable();
        this.categoryNameSubscribed_.add(value);
    }

    private void addCategoryNameSubscribedBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureCategoryNameSubscribedIsMutable();
        this.categoryNameSubscribed_.add(value.toStringUtf8());
    }

    private void clearActiveBibleModel() {
        this.activeBibleModel_ = null;
    }

    private void clearAppVersion() {
        this.appVersion_ = 0;
    }

    private void clearAudio() {
        this.audio_ = null;
    }

    private void clearCategoryNameSubscribed() {
        this.categoryNameSubscribed_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearFullAppVersion() {
        this.fullAppVersion_ = getDefaultInstance().getFullAppVersion();
    }

    private void clearRunCount() {
        this.runCount_ = 0;
    }

    private void clearSubscriptions() {
        this.subscriptions_ = null;
    }

    private void ensureCategoryNameSubscribedIsMutable() {
        Internal.ProtobufList<String> tmp = this.categoryNameSubscribed_;
        if (!tmp.isModifiable()) {
            this.categoryNameSubscribed_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static UserData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeActiveBibleModel(ActiveBibleModel value) {
        value.getClass();
        ActiveBibleModel activeBibleModel = this.activeBibleModel_;
        if (activeBibleModel == null || activeBibleModel == ActiveBibleModel.getDefaultInstance()) {
            this.activeBibleModel_ = value;
        } else {
            this.activeBibleModel_ = (ActiveBibleModel) ((ActiveBibleModel.Builder) ActiveBibleModel.newBuilder(this.activeBibleModel_).mergeFrom(value)).buildPartial();
        }
    }

    private void mergeAudio(Audio value) {
        value.getClass();
        Audio audio = this.audio_;
        if (audio == null || audio == Audio.getDefaultInstance()) {
            this.audio_ = value;
        } else {
            this.audio_ = (Audio) ((Audio.Builder) Audio.newBuilder(this.audio_).mergeFrom(value)).buildPartial();
        }
    }

    private void mergeSubscriptions(Subscriptions value) {
        value.getClass();
        Subscriptions subscriptions = this.subscriptions_;
        if (subscriptions == null || subscriptions == Subscriptions.getDefaultInstance()) {
            this.subscriptions_ = value;
        } else {
            this.subscriptions_ = (Subscriptions) ((Subscriptions.Builder) Subscriptions.newBuilder(this.subscriptions_).mergeFrom(value)).buildPartial();
        }
    }

    private void setActiveBibleModel(ActiveBibleModel value) {
        value.getClass();
        this.activeBibleModel_ = value;
    }

    private void setAppVersion(long value) {
        this.appVersion_ = value;
    }

    private void setAudio(Audio value) {
        value.getClass();
        this.audio_ = value;
    }

    private void setCategoryNameSubscribed(int index, String value) {
        value.getClass();
        ensureCategoryNameSubscribedIsMutable();
        this.categoryNameSubscribed_.set(index, value);
    }

    private void setFullAppVersion(String value) {
        value.getClass();
        this.fullAppVersion_ = value;
    }

    private void setFullAppVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.fullAppVersion_ = value.toStringUtf8();
    }

    private void setRunCount(int value) {
        this.runCount_ = value;
    }

    private void setSubscriptions(Subscriptions value) {
        value.getClass();
        this.subscriptions_ = value;
    }

    public ActiveBibleModel getActiveBibleModel() {
        ActiveBibleModel activeBibleModel = this.activeBibleModel_;
        return activeBibleModel == null ? ActiveBibleModel.getDefaultInstance() : activeBibleModel;
    }

    public long getAppVersion() {
        return this.appVersion_;
    }

    public Audio getAudio() {
        Audio audio = this.audio_;
        return audio == null ? Audio.getDefaultInstance() : audio;
    }

    public String getCategoryNameSubscribed(int index) {
        return this.categoryNameSubscribed_.get(index);
    }

    public ByteString getCategoryNameSubscribedBytes(int index) {
        return ByteString.copyFromUtf8(this.categoryNameSubscribed_.get(index));
    }

    public int getCategoryNameSubscribedCount() {
        return this.categoryNameSubscribed_.size();
    }

    public List<String> getCategoryNameSubscribedList() {
        return this.categoryNameSubscribed_;
    }

    public String getFullAppVersion() {
        return this.fullAppVersion_;
    }

    public ByteString getFullAppVersionBytes() {
        return ByteString.copyFromUtf8(this.fullAppVersion_);
    }

    public int getRunCount() {
        return this.runCount_;
    }

    public Subscriptions getSubscriptions() {
        Subscriptions subscriptions = this.subscriptions_;
        return subscriptions == null ? Subscriptions.getDefaultInstance() : subscriptions;
    }

    public boolean hasActiveBibleModel() {
        return this.activeBibleModel_ != null;
    }

    public boolean hasAudio() {
        return this.audio_ != null;
    }

    public boolean hasSubscriptions() {
        return this.subscriptions_ != null;
    }

    public static UserData getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserData prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UserData parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static UserData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static UserData parseFrom(ByteString data2) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2);
    }

    public static UserData parseFrom(ByteString data2, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2, extensionRegistryLite);
    }

    public static UserData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static UserData parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static UserData parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UserData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static void applyActiveBibleModel(UserData userData, ActiveBibleModel activeBibleModel) {
        userData.setActiveBibleModel(activeBibleModel);
    }

    public static void applyAppVersion(UserData userData, long j) {
        userData.setAppVersion(j);
    }

    public static void applyAudio(UserData userData, Audio audio) {
        userData.setAudio(audio);
    }

    public static void applyFullAppVersion(UserData userData, String str) {
        userData.setFullAppVersion(str);
    }

    public static void applyRunCount(UserData userData, int i) {
        userData.setRunCount(i);
    }

    public static void applySubscriptions(UserData userData, Subscriptions subscriptions) {
        userData.setSubscriptions(subscriptions);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserData();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0001\u0000\u0001\u0002\u0002\u0004\u0003\t\u0004\u021a\u0005\t\u0006\u0208\u0007\t", new Object[]{"appVersion_", "runCount_", "subscriptions_", "categoryNameSubscribed_", "activeBibleModel_", "fullAppVersion_", "audio_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserData> parser = PARSER;
                if (parser == null) {
                    synchronized (UserData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
