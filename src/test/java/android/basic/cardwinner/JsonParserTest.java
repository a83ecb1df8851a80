/*
 * Checks that dictation JSON becomes the joined first candidates, and that unusable input gives
 * empty text.
 */
package android.basic.cardwinner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonParserTest {
	@Test
	public void joinsTheFirstCandidateOfEachWord() {
		String result = "{\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"今天\"},{\"w\":\"金天\"}]},{\"cw\":[{\"w\":\"天气\"}]}]}";
		assertEquals("今天天气", JsonParser.parseIatResult(result));
	}

	@Test
	public void givesEmptyTextForJsonItCannotRead() {
		// Truncated JSON and a result without a ws array both fail parsing.
		assertEquals("", JsonParser.parseIatResult("{\"ws\":"));
		assertEquals("", JsonParser.parseIatResult("{\"sn\":1}"));
	}
}
