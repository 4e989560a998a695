/*
 * Manages keys whose material stays remote: the key holds only parameters naming a key-encryption
 * URI and a data-key template. To build a primitive, the factory looks up a KMS client for that
 * URI, gets its remote Aead, and wraps it together with the template in KmsEnvelopeAead. The key
 * factory parses formats and turns a format into a key by copying it into the key's params with
 * the version cleared.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Objects;

public final class KmsEnvelopeAeadKeyManager extends KeyManagerBase {
    public KmsEnvelopeAeadKeyManager() {
        super(VersionedConfig.class, new KeyManagerBase.PrimitiveFactory(Aead.class) {
            @Override
            public final Object getPrimitive(Object obj) throws GeneralSecurityException {
                VersionedConfig keyData = (VersionedConfig) obj;
                String keyUri = keyData.getParams().getKekUri();
                // The client is looked up by the same URI that is then passed to getAead.
                Aead remoteAead = KmsClients.get(keyUri).getAead(keyUri);
                return new KmsEnvelopeAead(keyData.getParams().getDekTemplate(), remoteAead);
            }
        });
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    @Override
    public final void validateKey(StateSnapshot keyProto) throws GeneralSecurityException {
        Validators.validateVersion(((VersionedConfig) keyProto).getVersion());
    }

    @Override
    public final KeyData.KeyMaterialType getKeyMaterialType() {
        // REMOTE tells callers that the secret material is held outside this key.
        return KeyData.KeyMaterialType.REMOTE;
    }

    @Override
    public final KeyManagerBase.KeyFactory<KmsEnvelopeAeadKeyFormat, VersionedConfig> getKeyFormats() {
        return new KeyManagerBase.KeyFactory(KmsEnvelopeAeadKeyFormat.class) {
            @Override
            public final void validateKeyFormat(StateSnapshot keyFormat) throws GeneralSecurityException {
                KmsEnvelopeAeadKeyFormat format = (KmsEnvelopeAeadKeyFormat) keyFormat;
            }

            @Override
            public final StateSnapshot parseKeyFormat(ws data) throws InvalidProtocolBufferException {
                return KmsEnvelopeAeadKeyFormat.parseFrom(data, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public final Object createKey(StateSnapshot keyFormat) throws GeneralSecurityException {
                KmsEnvelopeAeadKeyFormat format = (KmsEnvelopeAeadKeyFormat) keyFormat;
                // Protobuf-lite builders need copyOnWrite before each direct write to their
                // instance, so a message that was already built is not changed by the setters.
                GeneratedMessageLite.Builder key = VersionedConfig.newBuilder();
                key.copyOnWrite();
                VersionedConfig.setParams((VersionedConfig) key.instance, format);
                Objects.requireNonNull(KmsEnvelopeAeadKeyManager.this);
                key.copyOnWrite();
                VersionedConfig.clearVersion((VersionedConfig) key.instance);
                return (VersionedConfig) key.build();
            }
        };
    }

    @Override
    public final StateSnapshot parseKey(ws data) throws InvalidProtocolBufferException {
        return VersionedConfig.parseFrom(data, ExtensionRegistryLite.getEmptyRegistry());
    }
}
