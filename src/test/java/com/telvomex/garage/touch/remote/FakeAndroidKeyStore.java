/*
 * Registers an in-memory security provider named AndroidKeyStore that offers a KeyStore and an AES
 * KeyGenerator, both backed by the static KEYS map. Generating a key stores it under its
 * KeyGenParameterSpec's alias. The KeyStore then reads, lists and deletes entries in that same
 * map. install() must run before code asks for the provider by name. Certificate entries are not
 * kept, and store and load do nothing.
 */
package com.telvomex.garage.touch.remote;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test code only: Robolectric has no "AndroidKeyStore" provider, which androidx.security's
 * MasterKey and Tink's keystore client need. This one keeps secret keys in memory: a KeyStore of
 * that name and an AES KeyGenerator that stores its key under the spec's alias. Ciphers come from
 * the JDK.
 */
public final class FakeAndroidKeyStore extends Provider {
    /**
     * Static, so keys outlive the provider instance: install() replaces the provider but leaves
     * keys created earlier in this class loader in place.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public FakeAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
        // The JCA instantiates services from these class names by reflection, which is why Store
        // and AesGenerator are public static nested classes with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Installs a fresh instance (Robolectric loads each test's classes anew). */
    public static void install() {
        // Security.addProvider ignores a provider whose name is already installed, so the old one
        // is removed first, or the fresh instance would not take its place.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new FakeAndroidKeyStore());
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored; a key is found only under the alias it was stored or generated
         * with.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Only the key is kept; password and chain are dropped.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store and load are no-ops, so KeyStore.load(null) on this store succeeds and keeps the
         * map as it is.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }
        /**
         * The cast means only a KeyGenParameterSpec is accepted; any other parameter type fails
         * with ClassCastException.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }

        @Override protected SecretKey engineGenerateKey() {
            // The spec's size is in bits, so a 256-bit key gives 32 random bytes.
            byte[] bytes = new byte[spec.getKeySize() / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Storing under the spec's alias is what lets a later KeyStore lookup with that alias
            // return the key just generated.
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }
}
