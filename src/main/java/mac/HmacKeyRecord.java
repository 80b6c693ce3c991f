package mac;

import keydata.ByteSequence;

public final class HmacKeyRecord {
    public final HmacSettings settings;
    public final ByteSequence outputPrefix;

    public HmacKeyRecord(HmacSettings settings, ByteSequence outputPrefix) {
        this.settings = settings;
        this.outputPrefix = outputPrefix;
    }
}
