/*
 * The KeyFilter test under the name removeMatching takes.
 */
package unnamed;

public interface KeyMatcher extends KeyFilter {
}
