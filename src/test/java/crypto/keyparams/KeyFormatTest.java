package crypto.keyparams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

public class KeyFormatTest {
    @Test
    public void roundTripsItsParams() throws Exception {
        KeyFormat format = KeyFormat.newBuilder().setParams(KeyParams.getDefaultInstance()).build();
        KeyFormat parsed = KeyFormat.parseFrom(format.toByteArray());
        assertTrue(parsed.hasParams());
        assertEquals(format, parsed);
        assertFalse(KeyFormat.parseFrom(new byte[0]).hasParams());
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void badBytesAreRefused() throws Exception {
        KeyFormat.parseFrom(new byte[]{0x0A, 0x05, 0x01});
    }
}
