/*
 * Checks that encryptText hides the JSON and decodePayload restores it, and that decrypting the
 * same wire text with a different 16-byte key and the class's iv gives other text or throws
 * IllegalArgumentException.
 */
package crypto;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class PayloadEncoderTest {
    /**
     * The name holds non-ASCII characters, so the round trip also covers multi-byte UTF-8 text.
     */
    private static final String JSON = "{\"MemberID\":\"A001\",\"Lang\":\"zh-TW\",\"Name\":\"王小明\"}";

    @Test
    public void bodyRoundTripsWithTheKeyAndFailsWithAnother() {
        String wire = PayloadEncoder.encryptText(JSON);
        assertNotEquals(JSON, wire);
        assertEquals(JSON, PayloadEncoder.decodePayload(wire));
        byte[] other = "another-key-0016".getBytes(StandardCharsets.UTF_8);
        try {
            assertNotEquals(JSON, PayloadEncoder.decrypt(other, PayloadEncoder.iv.getBytes(StandardCharsets.UTF_8),
                    wire.getBytes(StandardCharsets.UTF_8)));
        } catch (IllegalArgumentException expected) {
            // a wrong key is refused
        }
    }
}
