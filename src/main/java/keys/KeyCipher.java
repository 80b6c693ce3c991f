/*
 * Makes sure an RSA key pair exists under alias in the Android key store, generating it during
 * construction when absent, and uses its private key to unwrap a wrapped AES secret key. The
 * constructor must finish before unwrap looks the alias up, and every key store access loads a
 * fresh KeyStore instance.
 */
package keys;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

/**
 * The RSA key pair under alias in the device key store, made when missing, that wraps and unwraps
 * the storage's AES key.
 */
public final class KeyCipher {
    public final String alias;

    public KeyCipher(String alias) throws Exception {
        this.alias = alias;
        // Generating only when the alias is missing keeps an existing pair, so keys wrapped with
        // it earlier can still be unwrapped.
        if (!keyStore().containsAlias(alias)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // The pair may only encrypt and decrypt with PKCS#1 padding, which matches the
            // transformation getCipher returns.
            generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build());
            generator.generateKeyPair();
        }
    }

    private static KeyStore keyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android key store has to be loaded before any lookup, and it takes no stream or
        // password.
        keyStore.load(null);
        return keyStore;
    }

    public Cipher getCipher() throws Exception {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding");
    }

    public AlgorithmParameterSpec getParameterSpec() {
        return null;
    }

    public Key unwrap(byte[] wrappedKey) throws Exception {
        Cipher cipher = getCipher();
        cipher.init(Cipher.UNWRAP_MODE, keyStore().getKey(alias, null), getParameterSpec());
        return cipher.unwrap(wrappedKey, "AES", Cipher.SECRET_KEY);
    }
}
