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
 * Protobuf type {@code ActiveBibleModel}
 */
public final class ActiveBibleModel extends
    GeneratedMessageLite<ActiveBibleModel, ActiveBibleModel.Builder> implements
    MessageLiteOrBuilder {
  private ActiveBibleModel() {
    bookName_ = "";
  }
  public static final int OLDTESTAMENT_FIELD_NUMBER = 1;
  private boolean oldTestament_;
  /**
   * <code>bool oldTestament = 1;</code>
   * @return The oldTestament.
   */
  public boolean getOldTestament() {
    return oldTestament_;
  }
  /**
   * <code>bool oldTestament = 1;</code>
   * @param value The oldTestament to set.
   */
  private void setOldTestament(boolean value) {
    
    oldTestament_ = value;
  }
  /**
   * <code>bool oldTestament = 1;</code>
   */
  private void clearOldTestament() {

    oldTestament_ = false;
  }

  public static final int BOOKNAME_FIELD_NUMBER = 2;
  private String bookName_;
  /**
   * <code>string bookName = 2;</code>
   * @return The bookName.
   */
  public String getBookName() {
    return bookName_;
  }
  /**
   * <code>string bookName = 2;</code>
   * @return The bytes for bookName.
   */
  public ByteString
      getBookNameBytes() {
    return ByteString.copyFromUtf8(bookName_);
  }
  /**
   * <code>string bookName = 2;</code>
   * @param value The bookName to set.
   */
  private void setBookName(
      String value) {
    value.getClass();
    
    bookName_ = value;
  }
  /**
   * <code>string bookName = 2;</code>
   */
  private void clearBookName() {
    
    bookName_ = getDefaultInstance().getBookName();
  }
  /**
   * <code>string bookName = 2;</code>
   * @param value The bytes for bookName to set.
   */
  private void setBookNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    
    bookName_ = value.toStringUtf8();
  }

  public static final int BOOKCHAPTER_FIELD_NUMBER = 3;
  private int bookChapter_;
  /**
   * <code>int32 bookChapter = 3;</code>
   * @return The bookChapter.
   */
  public int getBookChapter() {
    return bookChapter_;
  }
  /**
   * <code>int32 bookChapter = 3;</code>
   * @param value The bookChapter to set.
   */
  private void setBookChapter(int value) {
    
    bookChapter_ = value;
  }
  /**
   * <code>int32 bookChapter = 3;</code>
   */
  private void clearBookChapter() {

    bookChapter_ = 0;
  }

  public static ActiveBibleModel parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ActiveBibleModel parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ActiveBibleModel parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ActiveBibleModel parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ActiveBibleModel parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ActiveBibleModel parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ActiveBibleModel parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ActiveBibleModel parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ActiveBibleModel parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ActiveBibleModel parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ActiveBibleModel parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ActiveBibleModel parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ActiveBibleModel.Builder newBuilder() {
    return (ActiveBibleModel.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ActiveBibleModel.Builder newBuilder(ActiveBibleModel prototype) {
    return (ActiveBibleModel.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ActiveBibleModel}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ActiveBibleModel, Builder> implements
      MessageLiteOrBuilder {
    // Construct using ActiveBibleModel.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>bool oldTestament = 1;</code>
     * @param value The oldTestament to set.
     */
    public Builder setOldTestament2(boolean value) {
      copyOnWrite();
      ((ActiveBibleModel) instance).setOldTestament(value);
      return this;
    }
    /**
     * <code>int32 bookChapter = 3;</code>
     * @param value The bookChapter to set.
     */
    public Builder setBookChapter2(int value) {
      copyOnWrite();
      ((ActiveBibleModel) instance).setBookChapter(value);
      return this;
    }
    /**
     * <code>string bookName = 2;</code>
     * @param value The bookName to set.
     */
    public Builder setBookName2(
        String value) {
      copyOnWrite();
      ((ActiveBibleModel) instance).setBookName(value);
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
        return new ActiveBibleModel();
      }
      case NEW_BUILDER: {
        return new ActiveBibleModel.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "oldTestament_",
            "bookName_",
            "bookChapter_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002" +
              "\u0208\u0003\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ActiveBibleModel> parser = PARSER;
        if (parser == null) {
          synchronized (ActiveBibleModel.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<ActiveBibleModel>(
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


  private static final ActiveBibleModel DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ActiveBibleModel();
    GeneratedMessageLite.registerDefaultInstance(
      ActiveBibleModel.class, DEFAULT_INSTANCE);
  }

  public static ActiveBibleModel getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ActiveBibleModel> PARSER;

  public static Parser<ActiveBibleModel> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
