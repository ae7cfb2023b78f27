/*
 * Runs playlist updates on its handler's thread for the source holders it still holds.
 */
package unnamed;

import android.os.Handler;
import java.util.ArrayList;

public class PlaybackCoordinator {
    public final Handler handler;
    public final ArrayList<SourceHolder> holders = new ArrayList<>();

    public PlaybackCoordinator(Handler handler) {
        this.handler = handler;
    }
}
