/*
 * Bundles a SIV key's settings, secret material, output prefix and id requirement, each set once
 * in the constructor; idRequirement is a boxed Integer, so it can hold null.
 */
package siv;

import keydata.ByteSequence;
import material.SecretBytes;

public final class SivKeyRecord {
    public final SivSettings settings;
    public final SecretBytes keyMaterial;
    public final ByteSequence outputPrefix;
    public final Integer idRequirement;

    public SivKeyRecord(SivSettings settings, SecretBytes keyMaterial, ByteSequence outputPrefix, Integer idRequirement) {
        this.settings = settings;
        this.keyMaterial = keyMaterial;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
