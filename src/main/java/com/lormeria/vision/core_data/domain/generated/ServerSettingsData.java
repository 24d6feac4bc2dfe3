package com.lormeria.vision.core_data.domain.generated;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ServerSettingsData extends
	GeneratedMessageLite<ServerSettingsData, ServerSettingsData.Builder> implements
	MessageLiteOrBuilder {
private ServerSettingsData() {
	donateUrl_ = "";
}
public static final int DONATEURL_FIELD_NUMBER = 2;
private String donateUrl_;
/**
 * <code>string donateUrl = 2;</code>
 * @return The donateUrl.
 */
public String getDonateUrl() {
	return donateUrl_;
}
/**
 * <code>string donateUrl = 2;</code>
 * @return The bytes for donateUrl.
 */
public ByteString
	getDonateUrlBytes() {
	return ByteString.copyFromUtf8(
				donateUrl_);
}
/**
 * <code>string donateUrl = 2;</code>
 * @param value The donateUrl to set.
 */
private void setDonateUrl(
	String value) {
	value.getClass();
  
	donateUrl_ = value;
}
/**
 * <code>string donateUrl = 2;</code>
 */
private void clearDonateUrl() {
	donateUrl_ = getDefaultInstance().getDonateUrl();
}
/**
 * <code>string donateUrl = 2;</code>
 * @param value The bytes for donateUrl to set.
 */
private void setDonateUrlBytes(
		ByteString value) {
	checkByteStringIsUtf8(value);
	donateUrl_ = value.toStringUtf8();
	
}

public static ServerSettingsData parseFrom(
		ByteBuffer data)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}
public static ServerSettingsData parseFrom(
		ByteBuffer data,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, data, extensionRegistry);
}
public static ServerSettingsData parseFrom(
		ByteString data)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}
public static ServerSettingsData parseFrom(
		ByteString data,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, data, extensionRegistry);
}
public static ServerSettingsData parseFrom(byte[] data)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}
public static ServerSettingsData parseFrom(
		byte[] data,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, data, extensionRegistry);
}
public static ServerSettingsData parseFrom(InputStream input)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input);
}
public static ServerSettingsData parseFrom(
		InputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input, extensionRegistry);
}
public static ServerSettingsData parseDelimitedFrom(InputStream input)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
}
public static ServerSettingsData parseDelimitedFrom(
		InputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseDelimitedFrom(
			DEFAULT_INSTANCE, input, extensionRegistry);
}
public static ServerSettingsData parseFrom(
		CodedInputStream input)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
}
public static ServerSettingsData parseFrom(
		CodedInputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input, extensionRegistry);
}
public static Builder newBuilder() {
	return (Builder) DEFAULT_INSTANCE.createBuilder();
}
public static Builder newBuilder(ServerSettingsData prototype) {
	return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
}

public static final class Builder extends
		GeneratedMessageLite.Builder<ServerSettingsData, Builder> implements
		MessageLiteOrBuilder {
	// Construct using ServerSettingsData.newBuilder()
	public Builder() {
		super(DEFAULT_INSTANCE);
	}


	/**
	 * <code>string donateUrl = 2;</code>
	 * @param value The donateUrl to set.
	 * @return This builder for chaining.
	 */
	public Builder setDonateUrl(
			String value) {
		copyOnWrite();
		instance.setDonateUrl(value);
		return this;
	}
}
@Override
public final Object dynamicMethod(
		GeneratedMessageLite.MethodToInvoke method,
		Object arg0, Object arg1) {
	switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new ServerSettingsData();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			Object[] objects = new Object[] {
				"donateUrl_",
			};
			String info =
					"\0\u0001\0\0\u0002\u0002\u0001\0\0\0\u0002\u0208";
			return newMessageInfo(DEFAULT_INSTANCE, info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			Parser<ServerSettingsData> parser = PARSER;
			if (parser == null) {
				synchronized (ServerSettingsData.class) {
					parser = PARSER;
					if (parser == null) {
						parser =
								new DefaultInstanceBasedParser<ServerSettingsData>(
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


private static final ServerSettingsData DEFAULT_INSTANCE;
static {
	ServerSettingsData defaultInstance = new ServerSettingsData();
	DEFAULT_INSTANCE = defaultInstance;
	GeneratedMessageLite.registerDefaultInstance(
			ServerSettingsData.class, defaultInstance);
}

public static ServerSettingsData getDefaultInstance() {
	return DEFAULT_INSTANCE;
}

private static volatile Parser<ServerSettingsData> PARSER;
public static Parser<ServerSettingsData> parser() {
	return DEFAULT_INSTANCE.getParserForType();
}
}
