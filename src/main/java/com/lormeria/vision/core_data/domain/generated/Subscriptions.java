package com.lormeria.vision.core_data.domain.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import markers.SubscriptionsConstructorMarker;

public final class Subscriptions extends GeneratedMessageLite<Subscriptions, Subscriptions.Builder> implements MessageLiteOrBuilder {
    private static final Subscriptions DEFAULT_INSTANCE;
    public static final int ISGENERALPUSHSETTINGS_FIELD_NUMBER = 1;
    public static final int ISPODCASTPUSHSETTINGS_FIELD_NUMBER = 2;
    private static volatile Parser<Subscriptions> PARSER;
    private boolean isGeneralPushSettings_;
    private boolean isPodcastPushSettings_;

    public static final class Builder extends GeneratedMessageLite.Builder<Subscriptions, Builder> implements MessageLiteOrBuilder {
        /* synthetic */ public Builder(SubscriptionsConstructorMarker x0) {
            this();
        }

        public Builder() {
            super(Subscriptions.getDefault());
        }

        public Builder setGeneralPushSettings(boolean isGeneralPushSettings) {
            copyOnWrite();
            Subscriptions.applyGeneralPushSettings((Subscriptions) this.instance, isGeneralPushSettings);
            return this;
        }

        public Builder setPodcastPushSettings(boolean isPodcastPushSettings) {
            copyOnWrite();
            Subscriptions.applyPodcastPushSettings((Subscriptions) this.instance, isPodcastPushSettings);
            return this;
        }
    }

    static {
        Subscriptions defaultInstance = new Subscriptions();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Subscriptions.class, defaultInstance);
    }

    private Subscriptions() {
    }

    public static void applyGeneralPushSettings(Subscriptions subscriptions, boolean isGeneralPushSettings) {
        subscriptions.setIsGeneralPushSettings(isGeneralPushSettings);
    }

    public static void applyPodcastPushSettings(Subscriptions subscriptions, boolean isPodcastPushSettings) {
        subscriptions.setIsPodcastPushSettings(isPodcastPushSettings);
    }

    private void clearIsGeneralPushSettings() {
        this.isGeneralPushSettings_ = false;
    }

    private void clearIsPodcastPushSettings() {
        this.isPodcastPushSettings_ = false;
    }

    public static Subscriptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setIsGeneralPushSettings(boolean value) {
        this.isGeneralPushSettings_ = value;
    }

    private void setIsPodcastPushSettings(boolean value) {
        this.isPodcastPushSettings_ = value;
    }

    public boolean getIsGeneralPushSettings() {
        return this.isGeneralPushSettings_;
    }

    public boolean getIsPodcastPushSettings() {
        return this.isPodcastPushSettings_;
    }

    public static Subscriptions getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Subscriptions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Subscriptions prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Subscriptions parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Subscriptions parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static Subscriptions parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Subscriptions parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Subscriptions parseFrom(ByteString data2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2);
    }

    public static Subscriptions parseFrom(ByteString data2, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2, extensionRegistryLite);
    }

    public static Subscriptions parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Subscriptions parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Subscriptions parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Subscriptions parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static Subscriptions parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Subscriptions parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Subscriptions();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0007", new Object[]{"isGeneralPushSettings_", "isPodcastPushSettings_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Subscriptions> parser = PARSER;
                if (parser == null) {
                    synchronized (Subscriptions.class) {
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
