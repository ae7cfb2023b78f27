/*
 * The PCR reader of SharedHelpers, under the name the stream seeker uses.
 */
package unnamed;

public class PcrReader extends SharedHelpers {
}
