/*
 * An HTTP response handed to an HttpCallback.
 */
package unnamed;

public class HttpResponse {
}
