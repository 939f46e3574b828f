/*
 * Checks the equality and text form of Result2.Failure and CachedValue: failures are equal only
 * when both the message and the error match, and CachedValue also compares its boolean.
 */
package app.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class Result2Test {
  @Test
  public void failuresCompareByMessageAndError() {
    IllegalStateException error = new IllegalStateException("x");
    assertEquals(new Result2.Failure("m", error), new Result2.Failure("m", error));
    assertNotEquals(new Result2.Failure("m", error), new Result2.Failure("m", null));
    // The three-argument Failure's extra value does not appear in toString, and a null error
    // prints as "null".
    assertEquals("Fail(message=m, error=null)", new Result2.Failure("m", null, 2).toString());
    assertNotEquals(new CachedValue<>("v", true), new CachedValue<>("v", false));
  }
}
