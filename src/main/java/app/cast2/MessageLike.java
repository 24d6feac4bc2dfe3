package app.cast2;

/** A lite protocol message or its builder (protobuf-lite's MessageLiteOrBuilder, shaded). */
public interface MessageLike {
}
