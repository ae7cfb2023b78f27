/*
 * Collects the text of a view tree into ContentSnapshots (built from its eight options) for snapshotQueue.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds the options each ContentSnapshot is built from, plus the snapshot queue and skip tag.
 * collectContent walks a view tree depth-first and adds the text of each visible text view to one
 * snapshot. Each visible web view is asked for its page text, which is added later on the
 * JavaScript callback. The walk returns a tally of text views and web views found, summed up the
 * tree.
 */
public final class ContentFetcher {
    public final int orderFactor, countFactor, maxItems, maxWords, minWordLength, signatureWords, altSignatureWords;
    public final boolean fixedScore;
    public final String skipTag;
    public final TypedHolder snapshotQueue;

    public ContentFetcher(TypedHolder snapshotQueue, String skipTag, int orderFactor, int countFactor, int maxItems,
            int maxWords, int minWordLength, int signatureWords, int altSignatureWords, boolean fixedScore) {
        this.snapshotQueue = snapshotQueue;
        this.skipTag = skipTag;
        this.orderFactor = orderFactor;
        this.countFactor = countFactor;
        this.maxItems = maxItems;
        this.maxWords = maxWords;
        this.minWordLength = minWordLength;
        this.signatureWords = signatureWords;
        this.altSignatureWords = altSignatureWords;
        this.fixedScore = fixedScore;
    }

    // Walks the visible views: text views (not edit fields) add their text; a web view's page text
    // arrives later through JavaScript and refinishes the snapshot.
    public ViewTally collectContent(View view, ContentSnapshot snapshot) {
        // A hidden or gone view counts nothing, and its children are never visited, so a whole
        // invisible subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return new ViewTally(0, 0);
        }
        // EditText extends TextView, so it has to be excluded explicitly; a matching view returns
        // here without being searched further.
        if (view instanceof TextView && !(view instanceof EditText)) {
            snapshot.addText(((TextView) view).getText().toString());
            return new ViewTally(1, 0);
        }
        if (view instanceof WebView) {
            ((WebView) view).evaluateJavascript("document.body.innerText", value -> {
                try {
                    // The callback value is JSON text; wrapping it in brackets parses it as a
                    // one-element array, so a quoted string such as "\"Hi\"" yields the Java
                    // String Hi, while null or a non-string yields something else and is ignored.
                    Object text = new JSONArray("[" + value + "]").opt(0);
                    if (text instanceof String) {
                        snapshot.addText((String) text);
                        // This runs after the walk has returned, so finish is called again for
                        // each web view to recompute the signatures with the added page text.
                        snapshot.finish();
                    }
                } catch (JSONException ignored) {
                    // no page text
                }
            });
            // The page text is not yet in the snapshot, so only the web count is raised.
            return new ViewTally(0, 1);
        }
        // A view that is neither text nor web gives (0,0) unless it is a group; a layout with two
        // text views and one web view sums to (2,1).
        int texts = 0, webs = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewTally t = collectContent(group.getChildAt(i), snapshot);
                texts += t.firstCount;
                webs += t.secondCount;
            }
        }
        return new ViewTally(texts, webs);
    }
}
