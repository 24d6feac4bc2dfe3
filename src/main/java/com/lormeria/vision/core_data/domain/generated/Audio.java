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

/**
 * Protobuf type {@code Audio}
 */
public final class Audio extends
    GeneratedMessageLite<Audio, Audio.Builder> implements
    MessageLiteOrBuilder {
  private Audio() {
  }
  public static final int ISAUTOPLAYAUDIOON_FIELD_NUMBER = 1;
  private boolean isAutoplayAudioOn_;
  /**
   * <code>bool IsAutoplayAudioOn = 1;</code>
   * @return The isAutoplayAudioOn.
   */
  public boolean getIsAutoplayAudioOn() {
    return isAutoplayAudioOn_;
  }
  /**
   * <code>bool IsAutoplayAudioOn = 1;</code>
   * @param value The isAutoplayAudioOn to set.
   */
  private void setIsAutoplayAudioOn(boolean value) {
    
    isAutoplayAudioOn_ = value;
  }
  /**
   * <code>bool IsAutoplayAudioOn = 1;</code>
   */
  private void clearIsAutoplayAudioOn() {

    isAutoplayAudioOn_ = false;
  }

  public static Audio parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Audio parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Audio parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Audio parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Audio parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Audio parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Audio parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Audio parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Audio parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Audio parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Audio parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Audio parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Audio.Builder newBuilder() {
    return (Audio.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Audio.Builder newBuilder(Audio prototype) {
    return (Audio.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code Audio}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Audio, Builder> implements
      MessageLiteOrBuilder {
    // Construct using Audio.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>bool IsAutoplayAudioOn = 1;</code>
     * @param value The IsAutoplayAudioOn to set.
     */
    public Builder setIsAutoplayAudioOn2(boolean value) {
      copyOnWrite();
      ((Audio) instance).setIsAutoplayAudioOn(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Audio();
      }
      case NEW_BUILDER: {
        return new Audio.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "isAutoplayAudioOn_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Audio> parser = PARSER;
        if (parser == null) {
          synchronized (Audio.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<Audio>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final Audio DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Audio();
    GeneratedMessageLite.registerDefaultInstance(
      Audio.class, DEFAULT_INSTANCE);
  }

  public static Audio getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Audio> PARSER;

  public static Parser<Audio> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
