/*
 * Settings for an engine's WebView: the user agent it sends (null keeps the WebView default).
 */
package unnamed;

public final class EngineConfig {
    public final String userAgent;

    public EngineConfig(String userAgent) {
        this.userAgent = userAgent;
    }
}
