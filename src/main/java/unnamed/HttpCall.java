/*
 * One HTTP call whose outcome an HttpCallback receives.
 */
package unnamed;

public interface HttpCall {
}
