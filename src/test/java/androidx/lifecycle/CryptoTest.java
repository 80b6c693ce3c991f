/*
 * Checks MultiRoleHandler as a keystore-backed AES encrypter, as a key-size setter, and as
 * builders for HMAC, CMAC and SIV key records and for a primitive registry. A keystore provider is
 * installed before each test and removed after it, so keys made in one test do not carry over.
 * Builder failures are funnelled through fails, which picks the builder by index.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;

import android.content.Context;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.Security;
import java.util.HashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import keydata.ByteSequence;
import mac.*;
import material.SecretBytes;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import siv.SivKeyRecord;
import siv.SivSettings;
import siv.SivVariant;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Before public void install() { Security.addProvider(new keystore.DeviceKeyStore()); }

    /**
     * Removal goes by provider name, so the installed DeviceKeyStore must register as
     * AndroidKeyStore for this cleanup to apply.
     */
    @After public void remove() { Security.removeProvider("AndroidKeyStore"); }

    @Test public void storageReusesSavedKey() throws Exception {
        keys.KeyCipher keyCipher = new keys.KeyCipher("cr1");
        byte[] text = "twenty bytes of text".getBytes();
        byte[] out = new MultiRoleHandler(context, keyCipher).encrypt(text);
        // The output is a 16-byte IV plus 20 bytes padded up to the next 16-byte block (32), which
        // gives 48.
        assertEquals(48, out.length);
        MultiRoleHandler second = new MultiRoleHandler(context, keyCipher);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // A second handler on the same alias exposes the saved key in tertiary; the IV is the
        // first 16 output bytes.
        aes.init(Cipher.DECRYPT_MODE, (Key) second.tertiary, new IvParameterSpec(out, 0, 16));
        assertArrayEquals(text, aes.doFinal(out, 16, 32));
        // a saved key that the alias cannot unwrap gives way to a new one
        assertNotEquals(second.tertiary, new MultiRoleHandler(context, new keys.KeyCipher("cr1-other")).tertiary);
        keys.KeyCipher gone = new keys.KeyCipher("cr1-gone");
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        store.deleteEntry("cr1-gone");
        // With the keystore entry deleted and the stored wrapped key cleared, nothing is left to
        // load, so construction fails on the missing certificate.
        context.getSharedPreferences("FlutterSecureKeyStorage", 0).edit().clear().commit();
        Exception e = assertThrows(Exception.class, () -> new MultiRoleHandler(context, gone));
        assertEquals("No certificate found under alias: cr1-gone", e.getMessage());
    }

    @Test public void keySize() throws Exception {
        MultiRoleHandler builder = new MultiRoleHandler(null, null, null, 0);
        builder.setKeySize(32);
        assertEquals(32, builder.primary);
        // 24 bytes is rejected, and the message reports the size in bits: 24 × 8 = 192.
        Exception e = assertThrows(InvalidAlgorithmParameterException.class, () -> builder.setKeySize(24));
        assertTrue(e.getMessage().startsWith("Invalid key size 192; "));
    }

    /**
     * Key material of n bytes; the size checks below compare n with the settings' key size.
     */
    static SecretBytes secret(int n) { return new SecretBytes(ByteSequence.copyFrom(new byte[n])); }

    @Test public void keyBuildersMakeRecords() {
        HmacSettings hmac = new HmacSettings(32, MacVariant.HMAC_TINK);
        SecretBytes hmacBytes = secret(32);
        HmacKeyRecord key = new MultiRoleHandler(hmac, hmacBytes, 0x01020304, 0).buildHmacKey();
        assertSame(hmac, key.settings);
        assertSame(hmacBytes, key.keyMaterial);
        // A TINK prefix is a 1 byte followed by the ID in big-endian order, so 0x01020304 gives
        // 1,1,2,3,4.
        assertArrayEquals(new byte[]{1, 1, 2, 3, 4}, key.outputPrefix.data);
        CmacSettings cmac = new MultiRoleHandler(16, 16, MacVariant.CMAC_LEGACY, 0).buildAesCmacParameters();
        assertEquals(16, cmac.tagSizeBytes);
        CmacKeyRecord cmacKey = new MultiRoleHandler(cmac, secret(16), 0x0A0B0C0D, 0).buildAesCmacKey();
        assertSame(cmac, cmacKey.settings);
        // LEGACY starts the prefix with 0 instead, and NO_PREFIX gives an empty prefix.
        assertArrayEquals(new byte[]{0, 10, 11, 12, 13}, cmacKey.outputPrefix.data);
        assertEquals(0, new MultiRoleHandler(new CmacSettings(16, 16, MacVariant.CMAC_NO_PREFIX), secret(16), null, 0).buildAesCmacKey().outputPrefix.data.length);
        SivSettings siv = new SivSettings(64, SivVariant.TINK);
        SecretBytes sivBytes = secret(64);
        SivKeyRecord sivKey = new MultiRoleHandler(siv, sivBytes, 5, 0).buildAesSivKey();
        assertSame(siv, sivKey.settings);
        assertSame(sivBytes, sivKey.keyMaterial);
        // ID 5 under SIV TINK gives the prefix 1,0,0,0,5, and the record also keeps the ID itself.
        assertArrayEquals(new byte[]{1, 0, 0, 0, 5}, sivKey.outputPrefix.data);
        assertEquals(Integer.valueOf(5), sivKey.idRequirement);
    }

    /**
     * Builds a handler from raw parts and asserts that the chosen builder (0 SIV key, 1 HMAC key,
     * 2 CMAC parameters, 3 CMAC key) throws the given type and message.
     */
    static void fails(Class<? extends Throwable> type, String message, Object a, Object b, Object c, int builder) {
        MultiRoleHandler k = new MultiRoleHandler(a, b, c, 0);
        Throwable e = assertThrows(type, () -> {
            if (builder == 0) k.buildAesSivKey(); else if (builder == 1) k.buildHmacKey();
            else if (builder == 2) k.buildAesCmacParameters(); else k.buildAesCmacKey();
        });
        assertEquals(message, e.getMessage());
    }

    @Test public void keyBuildersRefuse() {
        Class<GeneralSecurityException> g = GeneralSecurityException.class;
        SivSettings siv = new SivSettings(64, SivVariant.NO_PREFIX);
        // Missing material is an IllegalArgumentException for SIV but a GeneralSecurityException
        // for HMAC below.
        fails(IllegalArgumentException.class, "Cannot build without parameters and/or key material", siv, null, null, 0);
        fails(g, "Key size mismatch", siv, secret(32), null, 0);
        // NO_PREFIX variants forbid an ID requirement, while prefixed variants such as CRUNCHY,
        // LEGACY and TINK demand one.
        fails(g, "Cannot create key with ID requirement with parameters without ID requirement", siv, secret(64), 1, 0);
        fails(g, "Cannot create key without ID requirement with parameters with ID requirement", new SivSettings(64, SivVariant.CRUNCHY), secret(64), null, 0);
        HmacSettings hmac = new HmacSettings(16, MacVariant.HMAC_LEGACY);
        fails(g, "Cannot build without parameters and/or key material", null, secret(16), 1, 1);
        fails(g, "Key size mismatch", hmac, secret(32), 1, 1);
        fails(g, "Cannot create key without ID requirement with parameters with ID requirement", hmac, secret(16), null, 1);
        fails(g, "Cannot create key with ID requirement with parameters without ID requirement", new HmacSettings(16, MacVariant.HMAC_NO_PREFIX), secret(16), 1, 1);
        // A variant from the other family passes into the settings but is rejected when the key is
        // built, and the message names the variant.
        fails(IllegalStateException.class, "Unknown HmacParameters.Variant: CMAC_TINK", new HmacSettings(16, MacVariant.CMAC_TINK), secret(16), 1, 1);
        // Parameter building reports whichever of key size, tag size or variant is null.
        fails(g, "key size not set", null, 16, MacVariant.CMAC_TINK, 2);
        fails(g, "tag size not set", 16, null, MacVariant.CMAC_TINK, 2);
        fails(g, "variant not set", 16, 16, null, 2);
        CmacSettings cmac = new CmacSettings(16, 16, MacVariant.CMAC_TINK);
        fails(g, "Key size mismatch", cmac, secret(32), 1, 3);
        fails(g, "Cannot create key without ID requirement with parameters with ID requirement", cmac, secret(16), null, 3);
        fails(g, "Cannot create key with ID requirement with parameters without ID requirement", new CmacSettings(16, 16, MacVariant.CMAC_NO_PREFIX), secret(16), 1, 3);
        fails(IllegalStateException.class, "Unknown AesCmacParametersParameters.Variant: HMAC_TINK", new CmacSettings(16, 16, MacVariant.HMAC_TINK), secret(16), 1, 3);
    }

    @Test public void registryAddsFactory() {
        MultiRoleHandler builder = new MultiRoleHandler(29);
        primitive.PrimitiveFactory factory = new primitive.PrimitiveFactory() {};
        ((HashMap) builder.secondary).put(String.class, "old");
        // addFactory returns the builder itself for chaining, files the factory under the class in
        // primary and drops that class from secondary.
        assertSame(builder, builder.addFactory(String.class, factory));
        assertSame(factory, ((HashMap) builder.primary).get(String.class));
        assertFalse(((HashMap) builder.secondary).containsKey(String.class));
    }
}
