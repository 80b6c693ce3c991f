/*
 * Bundles an HMAC key's settings, secret material, output prefix and id requirement, each set once
 * in the constructor; idRequirement is a boxed Integer, so it can hold null.
 */
package mac;

import keydata.ByteSequence;
import material.SecretBytes;

public final class HmacKeyRecord {
    public final HmacSettings settings;
    public final SecretBytes keyMaterial;
    public final ByteSequence outputPrefix;
    public final Integer idRequirement;

    public HmacKeyRecord(HmacSettings settings, SecretBytes keyMaterial, ByteSequence outputPrefix, Integer idRequirement) {
        this.settings = settings;
        this.keyMaterial = keyMaterial;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
