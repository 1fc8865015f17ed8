/*
 * Checks that GetVersionCode.main prints 0.55.05 to standard output, ignoring surrounding
 * whitespace.
 */
import static org.junit.Assert.assertEquals;

import air.com.sydavo.ego.GetVersionCode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {

	@Test
	public void printsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			// Restored in finally, so a main that throws still leaves System.out as it was.
			System.setOut(out);
		}
		assertEquals("0.55.05", printed.toString().trim());
	}
}
