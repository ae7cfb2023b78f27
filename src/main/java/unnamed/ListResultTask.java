/*
 * Stores one result list in a source holder under its index.
 */
package unnamed;

import java.util.List;

public class ListResultTask implements Runnable {
    public final TypedHolder source;
    public final int index;
    public final List results;
    public final SourceHolder holder;

    public ListResultTask(TypedHolder source, int index, List results, SourceHolder holder) {
        this.source = source;
        this.index = index;
        this.results = results;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.results.put(index, results);
    }
}
