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

public final class Auth extends
	GeneratedMessageLite<Auth, Auth.Builder> implements
	MessageLiteOrBuilder {
private Auth() {
	sessionToken_ = "";
	resetToken_ = "";
	name_ = "";
	image_ = "";
	encryptedEmail_ = "";
}
public static final int SESSIONTOKEN_FIELD_NUMBER = 1;
private String sessionToken_;
/**
 * <code>string sessionToken = 1;</code>
 * @return The sessionToken.
 */
public String getSessionToken() {
	return sessionToken_;
}
/**
 * <code>string sessionToken = 1;</code>
 * @return The bytes for sessionToken.
 */
public ByteString
	getSessionTokenBytes() {
	return ByteString.copyFromUtf8(
				sessionToken_);
}
/**
 * <code>string sessionToken = 1;</code>
 * @param value The sessionToken to set.
 */
private void setSessionToken(
	String value) {
	value.getClass();
  
	sessionToken_ = value;
}
/**
 * <code>string sessionToken = 1;</code>
 */
private void clearSessionToken() {
	sessionToken_ = getDefaultInstance().getSessionToken();
}
/**
 * <code>string sessionToken = 1;</code>
 * @param value The bytes for sessionToken to set.
 */
private void setSessionTokenBytes(
		ByteString value) {
	checkByteStringIsUtf8(value);
	sessionToken_ = value.toStringUtf8();
	
}

public static final int RESETTOKEN_FIELD_NUMBER = 2;
private String resetToken_;
/**
 * <code>string resetToken = 2;</code>
 * @return The resetToken.
 */
public String getResetToken() {
	return resetToken_;
}
/**
 * <code>string resetToken = 2;</code>
 * @return The bytes for resetToken.
 */
public ByteString
	getResetTokenBytes() {
	return ByteString.copyFromUtf8(
				resetToken_);
}
/**
 * <code>string resetToken = 2;</code>
 * @param value The resetToken to set.
 */
private void setResetToken(
	String value) {
	value.getClass();
  
	resetToken_ = value;
}
/**
 * <code>string resetToken = 2;</code>
 */
private void clearResetToken() {
	resetToken_ = getDefaultInstance().getResetToken();
}
/**
 * <code>string resetToken = 2;</code>
 * @param value The bytes for resetToken to set.
 */
private void setResetTokenBytes(
		ByteString value) {
	checkByteStringIsUtf8(value);
	resetToken_ = value.toStringUtf8();
	
}

public static final int NAME_FIELD_NUMBER = 3;
private String name_;
/**
 * <code>string name = 3;</code>
 * @return The name.
 */
public String getName() {
	return name_;
}
/**
 * <code>string name = 3;</code>
 * @return The bytes for name.
 */
public ByteString
	getNameBytes() {
	return ByteString.copyFromUtf8(
				name_);
}
/**
 * <code>string name = 3;</code>
 * @param value The name to set.
 */
private void setName(
	String value) {
	value.getClass();
  
	name_ = value;
}
/**
 * <code>string name = 3;</code>
 */
private void clearName() {
	name_ = getDefaultInstance().getName();
}
/**
 * <code>string name = 3;</code>
 * @param value The bytes for name to set.
 */
private void setNameBytes(
		ByteString value) {
	checkByteStringIsUtf8(value);
	name_ = value.toStringUtf8();
	
}

public static final int USERID_FIELD_NUMBER = 4;
private long userId_;
/**
 * <code>int64 userId = 4;</code>
 * @return The userId.
 */
public long getUserId() {
	return userId_;
}
/**
 * <code>int64 userId = 4;</code>
 * @param value The userId to set.
 */
private void setUserId(long value) {
	
	userId_ = value;
}
/**
 * <code>int64 userId = 4;</code>
 */
private void clearUserId() {
	
	userId_ = 0L;
}

public static final int SESSIONEXPIRYEPOCHMS_FIELD_NUMBER = 5;
private long sessionExpiryEpochMs_;
/**
 * <code>int64 sessionExpiryEpochMs = 5;</code>
 * @return The sessionExpiryEpochMs.
 */
public long getSessionExpiryEpochMs() {
	return sessionExpiryEpochMs_;
}
/**
 * <code>int64 sessionExpiryEpochMs = 5;</code>
 * @param value The sessionExpiryEpochMs to set.
 */
private void setSessionExpiryEpochMs(long value) {
	
	sessionExpiryEpochMs_ = value;
}
/**
 * <code>int64 sessionExpiryEpochMs = 5;</code>
 */
private void clearSessionExpiryEpochMs() {
	
	sessionExpiryEpochMs_ = 0L;
}

public static final int LOGINTIMEEPOCHMS_FIELD_NUMBER = 6;
private long loginTimeEpochMs_;
/**
 * <code>int64 loginTimeEpochMs = 6;</code>
 * @return The loginTimeEpochMs.
 */
public long getLoginTimeEpochMs() {
	return loginTimeEpochMs_;
}
/**
 * <code>int64 loginTimeEpochMs = 6;</code>
 * @param value The loginTimeEpochMs to set.
 */
private void setLoginTimeEpochMs(long value) {
	
	loginTimeEpochMs_ = value;
}
/**
 * <code>int64 loginTimeEpochMs = 6;</code>
 */
private void clearLoginTimeEpochMs() {
	
	loginTimeEpochMs_ = 0L;
}

public static final int IMAGE_FIELD_NUMBER = 7;
private String image_;
/**
 * <code>string image = 7;</code>
 * @return The image.
 */
public String getImage() {
	return image_;
}
/**
 * <code>string image = 7;</code>
 * @return The bytes for image.
 */
public ByteString
	getImageBytes() {
	return ByteString.copyFromUtf8(
				image_);
}
/**
 * <code>string image = 7;</code>
 * @param value The image to set.
 */
private void setImage(
	String value) {
	value.getClass();
  
	image_ = value;
}
/**
 * <code>string image = 7;</code>
 */
private void clearImage() {
	image_ = getDefaultInstance().getImage();
}
/**
 * <code>string image = 7;</code>
 * @param value The bytes for image to set.
 */
private void setImageBytes(
		ByteString value) {
	checkByteStringIsUtf8(value);
	image_ = value.toStringUtf8();
	
}

public static final int ENCRYPTEDEMAIL_FIELD_NUMBER = 8;
private String encryptedEmail_;
/**
 * <code>string encryptedEmail = 8;</code>
 * @return The encryptedEmail.
 */
public String getEncryptedEmail() {
	return encryptedEmail_;
}
/**
 * <code>string encryptedEmail = 8;</code>
 * @return The bytes for encryptedEmail.
 */
public ByteString
	getEncryptedEmailBytes() {
	return ByteString.copyFromUtf8(
				encryptedEmail_);
}
/**
 * <code>string encryptedEmail = 8;</code>
 * @param value The encryptedEmail to set.
 */
private void setEncryptedEmail(
	String value) {
	value.getClass();
  
	encryptedEmail_ = value;
}
/**
 * <code>string encryptedEmail = 8;</code>
 */
private void clearEncryptedEmail() {

	encryptedEmail_ = getDefaultInstance().getEncryptedEmail();
}
/**
 * <code>string encryptedEmail = 8;</code>
 * @param value The bytes for encryptedEmail to set.
 */
private void setEncryptedEmailBytes(
		ByteString value) {
	checkByteStringIsUtf8(value);
	encryptedEmail_ = value.toStringUtf8();
	
}

public static Auth parseFrom(
		ByteBuffer data)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}
public static Auth parseFrom(
		ByteBuffer data,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, data, extensionRegistry);
}
public static Auth parseFrom(
		ByteString data)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}
public static Auth parseFrom(
		ByteString data,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, data, extensionRegistry);
}
public static Auth parseFrom(byte[] data)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}
public static Auth parseFrom(
		byte[] data,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, data, extensionRegistry);
}
public static Auth parseFrom(InputStream input)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input);
}
public static Auth parseFrom(
		InputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input, extensionRegistry);
}
public static Auth parseDelimitedFrom(InputStream input)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
}
public static Auth parseDelimitedFrom(
		InputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseDelimitedFrom(
			DEFAULT_INSTANCE, input, extensionRegistry);
}
public static Auth parseFrom(
		CodedInputStream input)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
}
public static Auth parseFrom(
		CodedInputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
	return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input, extensionRegistry);
}
public static Builder newBuilder() {
	return (Builder) DEFAULT_INSTANCE.createBuilder();
}
public static Builder newBuilder(Auth prototype) {
	return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
}

public static final class Builder extends
		GeneratedMessageLite.Builder<Auth, Builder> implements
		MessageLiteOrBuilder {
	// Construct using Auth.newBuilder()
	public Builder() {
		super(DEFAULT_INSTANCE);
	}


	/**
	 * <code>string sessionToken = 1;</code>
	 * @param value The sessionToken to set.
	 * @return This builder for chaining.
	 */
	public Builder setSessionToken(
			String value) {
		copyOnWrite();
		instance.setSessionToken(value);
		return this;
	}

	/**
	 * <code>string resetToken = 2;</code>
	 * @param value The resetToken to set.
	 * @return This builder for chaining.
	 */
	public Builder setResetToken(
			String value) {
		copyOnWrite();
		instance.setResetToken(value);
		return this;
	}

	/**
	 * <code>string name = 3;</code>
	 * @param value The name to set.
	 * @return This builder for chaining.
	 */
	public Builder setName(
			String value) {
		copyOnWrite();
		instance.setName(value);
		return this;
	}

	/**
	 * <code>int64 userId = 4;</code>
	 * @param value The userId to set.
	 * @return This builder for chaining.
	 */
	public Builder setUserId(long value) {
		copyOnWrite();
		instance.setUserId(value);
		return this;
	}

	/**
	 * <code>int64 sessionExpiryEpochMs = 5;</code>
	 * @param value The sessionExpiryEpochMs to set.
	 * @return This builder for chaining.
	 */
	public Builder setSessionExpiryEpochMs(long value) {
		copyOnWrite();
		instance.setSessionExpiryEpochMs(value);
		return this;
	}

	/**
	 * <code>int64 loginTimeEpochMs = 6;</code>
	 * @param value The loginTimeEpochMs to set.
	 * @return This builder for chaining.
	 */
	public Builder setLoginTimeEpochMs(long value) {
		copyOnWrite();
		instance.setLoginTimeEpochMs(value);
		return this;
	}

	/**
	 * <code>string image = 7;</code>
	 * @param value The image to set.
	 * @return This builder for chaining.
	 */
	public Builder setImage(
			String value) {
		copyOnWrite();
		instance.setImage(value);
		return this;
	}

	/**
	 * <code>string encryptedEmail = 8;</code>
	 * @param value The encryptedEmail to set.
	 * @return This builder for chaining.
	 */
	public Builder setEncryptedEmail(
			String value) {
		copyOnWrite();
		instance.setEncryptedEmail(value);
		return this;
	}
}
@Override
public final Object dynamicMethod(
		GeneratedMessageLite.MethodToInvoke method,
		Object arg0, Object arg1) {
	switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new Auth();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			Object[] objects = new Object[] {
				"sessionToken_",
				"resetToken_",
				"name_",
				"userId_",
				"sessionExpiryEpochMs_",
				"loginTimeEpochMs_",
				"image_",
				"encryptedEmail_",
			};
			String info =
					"\0\b\0\0\u0001\b\b\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0208\b\u0208";
			return newMessageInfo(DEFAULT_INSTANCE, info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			Parser<Auth> parser = PARSER;
			if (parser == null) {
				synchronized (Auth.class) {
					parser = PARSER;
					if (parser == null) {
						parser =
								new DefaultInstanceBasedParser<Auth>(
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


private static final Auth DEFAULT_INSTANCE;
static {
	Auth defaultInstance = new Auth();
	DEFAULT_INSTANCE = defaultInstance;
	GeneratedMessageLite.registerDefaultInstance(
			Auth.class, defaultInstance);
}

public static Auth getDefaultInstance() {
	return DEFAULT_INSTANCE;
}

private static volatile Parser<Auth> PARSER;
public static Parser<Auth> parser() {
	return DEFAULT_INSTANCE.getParserForType();
}
}
