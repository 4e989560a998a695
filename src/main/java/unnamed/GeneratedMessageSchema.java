/*
 * Implements the wire schema for messages in the MessageSet format, where each item is a group
 * holding a type id and a message payload. The work is split between two collaborators: the
 * extension handler holds items whose type id is registered, and the unknown-fields handler holds
 * the rest. There are two parsing paths, a reader-based loop that passes each field to
 * parseMessageSetItem and a byte-array loop over a GeneratedMessageBase, and both decode the same
 * item layout. Merge, size, equality and hashing look at extensions only when hasExtensions was
 * true at construction.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/** Schema for messages in the MessageSet format: extensions plus unknown fields. */
public final class GeneratedMessageSchema<T> implements WireSchema<T> {
    public final UnknownFieldsHandler<?, ?> unknownFieldSchema;
    /**
     * Computed once from the descriptor in the constructor. When false, merge, size, equality and
     * hash skip the extensions entirely.
     */
    public final boolean hasExtensions;
    public final ExtensionHandler<?> extensionSchema;
    public final MessageDescriptor messageInfo;

    public GeneratedMessageSchema(
            UnknownFieldsHandler<?, ?> unknownFieldSchema,
            ExtensionHandler<?> extensionSchema,
            MessageDescriptor messageInfo) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.hasExtensions = extensionSchema.hasExtensions(messageInfo);
        this.extensionSchema = extensionSchema;
        this.messageInfo = messageInfo;
    }

    @Override
    public final void mergeMessages(T message, T other) {
        UnknownFieldsHandler<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        Class<?> cls = SchemaHelpers.GENERATED_MESSAGE_CLASS;
        ((UnknownFieldsHandler) unknownFieldSchema)
                .setOnMessage(
                        message,
                        ((UnknownFieldsHandler) unknownFieldSchema)
                                .merge(unknownFieldSchema.fromMessage(message), unknownFieldSchema.fromMessage(other)));

        if (hasExtensions) {
            SchemaHelpers.mergeExtensions(extensionSchema, message, other);
        }
    }

    @Override
    public final void mergeFromReader(T message, FieldReader reader, ExtensionLookup extensionRegistry)
            throws IOException {
        UnknownFieldsHandler<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        ExtensionHandler<?> extensionSchema = this.extensionSchema;

        Object unknownFields = unknownFieldSchema.builderFromMessage(message);
        ExtensionFields<?> extensions = extensionSchema.getMutableExtensions(message);
        try {
            while (true) {
                final int fieldNumber = reader.nextFieldNumber();
                if (fieldNumber == Integer.MAX_VALUE) {
                    return;
                }
                if (!parseMessageSetItem(
                        reader, extensionRegistry, extensionSchema, extensions, unknownFieldSchema, unknownFields)) {
                    return;
                }
            }
        } finally {
            ((UnknownFieldsHandler) unknownFieldSchema).setBuilderOnMessage(message, unknownFields);
        }
    }

    @Override
    public final void makeImmutable(T message) {
        unknownFieldSchema.makeImmutable(message);
        extensionSchema.makeImmutable(message);
    }

    @Override
    public final boolean isInitialized(T message) {
        ExtensionFields<?> extensions = extensionSchema.getExtensions(message);
        return extensions.isInitialized();
    }

    @Override
    public final void mergeFromBytes(T message, byte[] data, int position, int limit, ByteDecoding.State registers)
            throws IOException {
        GeneratedMessageBase generated = (GeneratedMessageBase) message;
        UnknownFields unknownFields = generated.unknownFields;
        if (unknownFields == UnknownFields.DEFAULT) {
            unknownFields = new UnknownFields();
            generated.unknownFields = unknownFields;
        }
        ((GeneratedMessageBase.ExtendableMessage) message).ensureExtensionsMutable();
        GeneratedMessageBase.ExtensionInfo extension = null;
        // Each outer pass reads one tag. Tag 11 opens an item, a length-delimited tag is looked up
        // as an extension by its field number and otherwise read as an unknown field, and any
        // other tag is skipped.
        while (position < limit) {
            position = ByteDecoding.readVarint32(data, position, registers);
            final int tag = registers.intValue;
            if (tag == 11) {
                // A tag of 11 is field 1 with the start-group wire type, which opens a MessageSet item.
                int typeId = 0;
                ByteData rawBytes = null; // If we encounter message before the type_id, retain the raw
                // bytes here.
                while (position < limit) {
                    position = ByteDecoding.readVarint32(data, position, registers);
                    final int fieldTag = registers.intValue;
                    final int fieldNumber = fieldTag >>> 3;
                    final int wireType = fieldTag & 7;
                    switch (fieldNumber) {
                        case 2:
                            if (wireType == 0) {
                                position = ByteDecoding.readVarint32(data, position, registers);
                                typeId = registers.intValue;
                                extension = (GeneratedMessageBase.ExtensionInfo)
                                    extensionSchema.findExtension(registers.registry, messageInfo, typeId);
                                continue;
                            }
                            break;
                        case 3:
                            if (extension != null) {
                                SchemaRegistry c1 = SchemaRegistry.INSTANCE;
                                throw null;
                            }
                            if (wireType == 2) {
                                position = ByteDecoding.readBytes(data, position, registers);
                                rawBytes = (ByteData) registers.objectValue;
                                continue;
                            }
                            break;
                        default:
                            break;
                    }
                    // Tag 12 is field 1 with the end-group wire type and closes the item. It lands
                    // in the default branch, so it is tested here after the switch, and every
                    // other unmatched field is skipped.
                    if (fieldTag == 12) {
                        break;
                    } else {
                        position = ByteDecoding.skipField(fieldTag, data, position, limit, registers);
                    }
                }
                if (rawBytes != null) {
                    // The payload is kept as an unknown field under tag (typeId << 3) | 2, that
                    // is, field typeId as length-delimited; typeId 5 gives tag 42. typeId stays 0
                    // if the item had no type id field.
                    unknownFields.store((typeId << 3) | 2, rawBytes);
                }
            } else if ((tag & 7) == 2) {
                extension = (GeneratedMessageBase.ExtensionInfo)
                        extensionSchema.findExtension(registers.registry, messageInfo, tag >>> 3);
                if (extension != null) {
                    SchemaRegistry c1 = SchemaRegistry.INSTANCE;
                    throw null;
                } else {
                    position = ByteDecoding.readUnknownField(tag, data, position, limit, unknownFields, registers);
                }
            } else {
                position = ByteDecoding.skipField(tag, data, position, limit, registers);
            }
        }
        // Ending past limit means the last field ran beyond the buffer, so this is treated as a
        // parse failure.
        if (position != limit) {
            throw ProtocolErrors.parseFailure();
        }
    }

    @Override
    public final void writeTo(T message, FieldWriter writer)
            throws IOException {
        Iterator<? extends Map.Entry<?, Object>> iterator = extensionSchema.getExtensions(message).messageSetIterator();
        while (iterator.hasNext()) {
            Map.Entry<?, Object> entry = iterator.next();
            ExtensionFields.Descriptor extension = (ExtensionFields.Descriptor) entry.getKey();
            if (extension.javaType() != FieldJavaType.MESSAGE) {
                throw new IllegalStateException("Found invalid MessageSet item.");
            }
            int fieldNumber = extension.fieldNumber();
            extension.repeated();
            boolean lazy = entry instanceof LazyValue.Entry;
            extension.packed();
            if (lazy) {
                ((StreamFieldWriter) writer).writeMessageSetItem(fieldNumber, ((LazyValue) (((LazyValue.Entry) entry).entry.getValue())).toBytes());
            } else {
                ((StreamFieldWriter) writer).writeMessageSetItem(fieldNumber, entry.getValue());
            }
        }
        UnknownFieldsHandler<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        ((UnknownFieldsHandler) unknownFieldSchema).writeAsMessageSet(unknownFieldSchema.fromMessage(message), writer);
    }

    @Override
    public final int getSerializedSize(T message) {
        int hashCode = 0;
        UnknownFieldsHandler<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        hashCode = ((UnknownFieldsHandler) unknownFieldSchema).messageSetSize(unknownFieldSchema.fromMessage(message));
        if (hasExtensions) {
            ExtensionFields<?> extensions = extensionSchema.getExtensions(message);
            int extensionsHashCode = 0;
            for (int i = 0; i < extensions.fields.arrayEntryCount(); i++) {
                extensionsHashCode += extensions.entrySize(extensions.fields.arrayEntryAt(i));
            }
            for (Map.Entry<?, Object> entry : extensions.fields.overflowEntries()) {
                extensionsHashCode += extensions.entrySize(entry);
            }
            hashCode += extensionsHashCode;
        }
        return hashCode;
    }

    @Override
    public final boolean messagesEqual(T message, T other) {
        if (!unknownFieldSchema.fromMessage(message).equals(unknownFieldSchema.fromMessage(other))) {
            return false;
        }
        if (hasExtensions) {
            return extensionSchema.getExtensions(message).equals(extensionSchema.getExtensions(other));
        }
        return true;
    }

    @Override
    public final int hashCodeOf(T message) {
        // Multiplies the unknown-fields hash by 53 and adds the extensions' hash when extensions
        // exist; for example, 7 and 11 give 7*53+11 = 382. messagesEqual compares the same two
        // parts, so equal messages hash alike.
        int hashCode = unknownFieldSchema.fromMessage(message).hashCode();
        if (hasExtensions) {
            hashCode = (hashCode * 53) + extensionSchema.getExtensions(message).hashCode();
        }
        return hashCode;
    }

    @Override
    public final T newInstance() {
        return (T) ((GeneratedMessageBase.MessageBuilder) messageInfo.defaultInstance()).newMessage();
    }

    /**
     * Handles one top-level field at the reader's current tag and returns false when the caller's
     * loop should stop. A length-delimited field that is not an item goes to the extension handler
     * if its number is registered, and to the unknown fields otherwise; any other non-item tag is
     * skipped.
     */
    public final <UT, UB, ET extends ExtensionFields.Descriptor<ET>> boolean parseMessageSetItem(
            FieldReader reader,
            ExtensionLookup extensionRegistry,
            ExtensionHandler<ET> extensionSchema,
            ExtensionFields<ET> extensions,
            UnknownFieldsHandler<UT, UB> unknownFieldSchema,
            UB unknownFields)
            throws IOException {
        final int startTag = reader.currentTag();
        // Tag 11 starts a MessageSet item (field 1, start group).
        if (startTag != 11) {
            if ((startTag & 7) == 2) {
                final Object schema = extensionSchema.findExtension(extensionRegistry, messageInfo,
                        startTag >>> 3);
                if (schema != null) {
                    extensionSchema.handleExtension(schema);
                    return true;
                } else {
                    return unknownFieldSchema.mergeField(unknownFields, reader);
                }
            }
            return reader.skipField();
        } else {
            // A payload seen before its type id is kept as raw bytes and resolved after the group
            // ends. A payload that follows a registered type id goes straight to the extension.
            int typeId = 0;
            Object previousExtension = null;
            ByteData rawBytes = null;

            read:
            while (reader.nextFieldNumber() != Integer.MAX_VALUE) {
                final int number = reader.currentTag();
                // 16: type id (field 2, varint); 26: message (field 3, length-delimited).
                if (number == 16) {
                    typeId = reader.readUInt32();
                    previousExtension = extensionSchema.findExtension(extensionRegistry, messageInfo, typeId);
                } else if (number == 26) {
                    if (previousExtension != null) {
                        extensionSchema.handleExtension(previousExtension);
                    } else {
                        rawBytes = reader.readBytes();
                    }
                } else if (!reader.skipField()) {
                    break read;
                }
            }
            // Tag 12 ends the MessageSet item group.
            if (reader.currentTag() != 12) {
                throw ProtocolErrors.invalidEndTag();
            }
            if (rawBytes != null) {
                if (previousExtension != null) {
                    extensionSchema.handleRawExtension(previousExtension);
                } else {
                    // With no registered extension, the payload is added to the unknown fields
                    // under typeId.
                    unknownFieldSchema.addBytes(unknownFields, typeId, rawBytes);
                }
            }
        }
        return true;
    }
}
