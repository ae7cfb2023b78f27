/*
 * Names an API among the API manager's connections.
 */
package unnamed;

public record ApiKey(String name) {
}
