/*
 * The same byte cursor as ParsableBuffer, under the name the stream seeker uses.
 */
package unnamed;

public class ByteCursor extends ParsableBuffer {
}
