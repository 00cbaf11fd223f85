/*
 * Protocol-buffer message holding a single repeated field of FavoriteCountLambda messages (field
 * 1), plus any unknown fields. The stream constructor reads bytes and is used by both PARSER and
 * the Builder's mergeFromStream. The Builder accumulates lists through mergeFrom and freezes them
 * in buildPartial. getSerializedSize and writeTo turn the message back into bytes.
 */
package app.items;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

import protobuf.AbstractMessageLite;
import protobuf.AbstractParser;
import protobuf.ByteString;
import protobuf.CodedInputStream;
import protobuf.ExtensionRegistryLite;
import protobuf.GeneratedMessageLite;
import protobuf.MessageLite;
import protobuf.MessageLiteOrBuilder;

public final class ItemList extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Returns whatever the stream constructor builds; on bad input that constructor throws with
     * the partial message attached.
     */
    public static final AbstractParser<ItemList> PARSER = new AbstractParser<ItemList>() {
        @Override
        public ItemList parsePartialFrom(CodedInputStream lVar, ExtensionRegistryLite gVar) throws InvalidProtocolBufferException {
            return new ItemList(lVar, gVar);
        }
    };
    /**
     * Shared empty instance; Builder.mergeFrom recognises it by identity and does nothing.
     */
    public static final ItemList DEFAULT_INSTANCE = new ItemList();
    /**
     * -1 means not yet checked, 1 means initialised and 0 means not initialised.
     */
    public byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs; after that the size is cached, which assumes
     * the message does not change.
     */
    public int memoizedSerializedSize;
    public final ByteString unknownFields;
    public List<FavoriteCountLambda> items;

    static {
        // The no-argument constructor does not set items, so the default instance gets its empty
        // list here.
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    public ItemList() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Leaves items unset; buildPartial assigns it right after this constructor returns.
     */
    public ItemList(Builder builder) {
        super(0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    public ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        boolean done = false;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.items = Collections.emptyList();
        // Skipped unknown fields are written here and become unknownFields once parsing ends.
        ByteString.Output unknownFieldsOutput = new ByteString.Output();
        CodedOutputStream codedOutput = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
        // Becomes true once items has been replaced by a private ArrayList. This creates the list
        // at most once, and the list is frozen at the end only if it was created.
        boolean mutable_bitField0_dup = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    // Tag 0 means the input is exhausted.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // Field 1 (items), length-delimited.
                        if (!mutable_bitField0_dup) {
                            this.items = new ArrayList();
                            mutable_bitField0_dup = true;
                        }
                        this.items.add(input.readMessage(FavoriteCountLambda.PARSER, extensionRegistry));
                    } else if (!input.skipField(tag, codedOutput)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e2) {
                    // Attaching the partly filled message lets mergeFromStream keep the fields
                    // read before the failure.
                    e2.unfinishedMessage = this;
                    throw e2;
                } catch (IOException e3) {
                    // Other I/O errors are rethrown as InvalidProtocolBufferException carrying the
                    // same partial message.
                    InvalidProtocolBufferException e4 = new InvalidProtocolBufferException(e3.getMessage());
                    e4.unfinishedMessage = this;
                    throw e4;
                }
            } catch (Throwable th) {
                // Even on failure the list is frozen and unknown fields are captured, so a partial
                // message has the same shape as a complete one.
                if (mutable_bitField0_dup) {
                    this.items = DesugarCollections.unmodifiableList(this.items);
                }
                try {
                    codedOutput.flush();
                } catch (IOException unused) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                }
                throw th;
            }
        }
        if (mutable_bitField0_dup) {
            this.items = DesugarCollections.unmodifiableList(this.items);
        }
        try {
            codedOutput.flush();
        } catch (IOException unused2) {
        } finally {
            this.unknownFields = unknownFieldsOutput.toByteString();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        /**
         * Bit 0 set means items is an ArrayList this builder owns and may append to; when clear,
         * the list may be shared and must be copied first.
         */
        public int bitField0;
        public List<FavoriteCountLambda> items;

        public Builder() {
            this.items = Collections.emptyList();
        }

        @Override
        public final Object clone() {
            Builder builder = new Builder();
            // buildPartial freezes the current list, so the copy starts out sharing it and copies
            // again before its first append.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final MessageLite build() {
            ItemList result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw new UninitializedMessageException();
        }

        @Override
        public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        @Override
        public final GeneratedMessageLite.Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        public final ItemList buildPartial() {
            ItemList result = new ItemList(this);
            // An owned list is wrapped as unmodifiable and ownership is released (&= -2 clears bit
            // 0), so neither the message nor later merges mutate it.
            if ((this.bitField0 & 1) == 1) {
                this.items = DesugarCollections.unmodifiableList(this.items);
                this.bitField0 &= -2;
            }
            // The list is assigned after construction because the Builder constructor of ItemList
            // does not set it.
            result.items = this.items;
            return result;
        }

        @Override
        public final AbstractMessageLite.Builder mergeFromCodedInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Set only when parsing fails part-way.
            ItemList unfinished = null;
            ItemList parsed;
            try {
                try {
                    parsed = new ItemList(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unfinished = (ItemList) e.unfinishedMessage;
                    throw e;
                }
            } catch (Throwable th) {
                // Fields read before the failure are merged before the exception is rethrown.
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw th;
            }
            mergeFrom(parsed);
        }

        @Override
        public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
            mergeFrom((ItemList) other);
            return this;
        }

        public final void mergeFrom(ItemList other) {
            if (other == ItemList.DEFAULT_INSTANCE) {
                return;
            }
            if (!other.items.isEmpty()) {
                // An empty builder adopts the other list directly and marks it as not owned, so
                // nothing is copied until something is appended.
                if (this.items.isEmpty()) {
                    this.items = other.items;
                    this.bitField0 &= -2;
                } else {
                    // Copy-on-write happens here. Merging [a] into an empty builder shares [a];
                    // merging [b] next copies the list to [a] and adds b, giving [a, b].
                    if ((this.bitField0 & 1) != 1) {
                        this.items = new ArrayList(this.items);
                        this.bitField0 |= 1;
                    }
                    this.items.addAll(other.items);
                }
            }
            // Unknown fields accumulate in merge order.
            this.unknownFields = this.unknownFields.concat(other.unknownFields);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size2 = this.memoizedSerializedSize;
        if (size2 != -1) {
            return size2;
        }
        int size3 = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // computeMessageSize counts the field-1 tag, the length prefix and the nested
            // message's own size.
            size3 += CodedOutputStream.computeMessageSize(1, this.items.get(i));
        }
        int size4 = size3 + this.unknownFields.size();
        this.memoizedSerializedSize = size4;
        return size4;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // No required fields are checked, so the answer is cached as true on first use.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public final Builder toBuilderCopy() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Computing the size first caches each item's size, which writeMessage needs for its
        // length prefix.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(1, this.items.get(i));
        }
        // Unknown fields are written after all items, in the order they were collected.
        output.writeRawBytes(this.unknownFields);
    }
}
