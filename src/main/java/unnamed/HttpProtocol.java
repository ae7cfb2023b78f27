/*
 * HTTP protocol version of a status line.
 */
package unnamed;

public enum HttpProtocol {
    HTTP_1_0,
    HTTP_1_1
}
