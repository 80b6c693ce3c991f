package mac;

import keydata.ByteSequence;

public final class CmacKeyRecord {
    public final CmacSettings settings;
    public final ByteSequence outputPrefix;

    public CmacKeyRecord(CmacSettings settings, ByteSequence outputPrefix) {
        this.settings = settings;
        this.outputPrefix = outputPrefix;
    }
}
