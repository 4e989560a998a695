/*
 * Manages AES-CTR keys: it turns stored key messages into IND-CPA ciphers, generates new keys from
 * a key format, and checks keys and formats before use. The constructor installs a primitive
 * factory that builds an AesCtrJceCipher from a key's raw bytes and IV size. keyFactory() supplies
 * the generation path, where a format is checked by validateKeyFormat and turned into a key by
 * createKey. Key validation and format validation both go through validateIv, so keys and formats
 * accept the same IV range.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Objects;

public final class AesCtrKeyManager extends KeyTypeManager
{
    public AesCtrKeyManager() {
        super(AesCtrKey.class, new KeyTypeManager.PrimitiveFactory(IndCpaCipher.class) {
            @Override
            public final Object getPrimitive(final Object o) throws GeneralSecurityException {
                // Any message that is not an AesCtrKey throws ClassCastException here.
                final AesCtrKey key = (AesCtrKey)o;
                return new AesCtrJceCipher(key.getKeyValue().toByteArray(), key.getParams().getIvSize());
            }
        });
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesCtrKey";
    }

    @Override
    public final KeyTypeManager.KeyFactory<AesCtrKeyFormat, AesCtrKey> keyFactory() {
        return new KeyTypeManager.KeyFactory(AesCtrKeyFormat.class) {
            @Override
            public final Object createKey(final MessageLite message) throws GeneralSecurityException {
                final AesCtrKeyFormat format = (AesCtrKeyFormat)message;
                final GeneratedMessageLite.Builder builder = AesCtrKey.newBuilder();
                final AesCtrParams params = format.getParams();
                // Each setter is preceded by copyOnWrite so the builder changes its own instance
                // before the field is written.
                builder.copyOnWrite();
                AesCtrKey.setParams((AesCtrKey)builder.instance, params);
                // Key bytes come from Random.randBytes at exactly the format's key size, e.g. 32
                // random bytes for a key size of 32. The size is not checked here, only in
                // validateKeyFormat.
                final byte[] keyBytes = Random.randBytes(format.getKeySize());
                final ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
                builder.copyOnWrite();
                AesCtrKey.setKeyValue((AesCtrKey)builder.instance, keyValue);
                Objects.requireNonNull(AesCtrKeyManager.this);
                builder.copyOnWrite();
                // Sets the default version, which validateKey later checks through
                // validateVersion.
                AesCtrKey.setDefaultVersion((AesCtrKey)builder.instance);
                return (AesCtrKey)builder.build();
            }

            @Override
            public final void validateKeyFormat(final MessageLite message) throws GeneralSecurityException {
                final AesCtrKeyFormat format = (AesCtrKeyFormat)message;
                KeyValidators.validateAesKeySize(format.getKeySize());
                AesCtrKeyManager.this.validateIv(format.getParams());
            }

            @Override
            public final MessageLite parseKeyFormat(final ByteString byteString) throws InvalidProtocolBufferException {
                return AesCtrKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }
        };
    }

    @Override
    public final KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public final MessageLite parseKey(final ByteString byteString) throws InvalidProtocolBufferException {
        return AesCtrKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public final void validateKey(final MessageLite message) throws GeneralSecurityException {
        this.validateKey((AesCtrKey)message);
    }

    public final void validateKey(final AesCtrKey key) throws GeneralSecurityException {
        KeyValidators.validateVersion(key.getVersion());
        // The size is measured on the stored key bytes, so a key value of the wrong length fails
        // here whatever its parameters say.
        KeyValidators.validateAesKeySize(key.getKeyValue().size());
        this.validateIv(key.getParams());
    }

    public final void validateIv(final AesCtrParams params) throws GeneralSecurityException {
        // Accepts IV sizes 12 through 16 inclusive: 12 and 16 pass, while 8 or 17 throws
        // GeneralSecurityException.
        if (params.getIvSize() < 12 || params.getIvSize() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
    }
}
