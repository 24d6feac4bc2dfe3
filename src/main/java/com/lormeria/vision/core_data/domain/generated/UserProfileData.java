package com.lormeria.vision.core_data.domain.generated;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserProfileData extends GeneratedMessageLite<UserProfileData, UserProfileData.Builder> implements MessageLiteOrBuilder {
   public static final int AUTH_FIELD_NUMBER = 1;
   private static final UserProfileData DEFAULT_INSTANCE = new UserProfileData();
   private static volatile Parser<UserProfileData> PARSER;
   private Auth auth_;

   static {
      GeneratedMessageLite.registerDefaultInstance(UserProfileData.class, DEFAULT_INSTANCE);
   }

   private UserProfileData() {
   }

   private void clearAuth() {
      this.auth_ = null;
   }

   public static UserProfileData getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeAuth(Auth value) {
      value.getClass();
      Auth current = this.auth_;
      if (current != null && current != Auth.getDefaultInstance()) {
         this.auth_ = (Auth)((Auth.Builder)Auth.newBuilder(this.auth_).mergeFrom(value)).buildPartial();
      } else {
         this.auth_ = value;
      }
   }

   public static UserProfileData.Builder newBuilder() {
      return (UserProfileData.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static UserProfileData.Builder newBuilder(UserProfileData prototype) {
      return (UserProfileData.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static UserProfileData parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static UserProfileData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static UserProfileData parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UserProfileData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static UserProfileData parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static UserProfileData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static UserProfileData parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static UserProfileData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static UserProfileData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UserProfileData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static UserProfileData parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UserProfileData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<UserProfileData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setAuth(Auth value) {
      value.getClass();
      this.auth_ = value;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new UserProfileData();
      case NEW_BUILDER:
         return new UserProfileData.Builder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"auth_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // Parser is created lazily with double-checked locking.
         Parser<UserProfileData> parser = PARSER;
         if (parser == null) {
            synchronized(UserProfileData.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public Auth getAuth() {
      Auth auth = this.auth_;
      if (auth == null) {
         auth = Auth.getDefaultInstance();
      }

      return auth;
   }

   public boolean hasAuth() {
      boolean result;
      if (this.auth_ != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<UserProfileData, UserProfileData.Builder> implements MessageLiteOrBuilder {
      public Builder() {
         super(UserProfileData.DEFAULT_INSTANCE);
      }

      public UserProfileData.Builder setAuth(Auth auth) {
         this.copyOnWrite();
         ((UserProfileData)this.instance).setAuth(auth);
         return this;
      }
   }
}
