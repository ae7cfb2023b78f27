/*
 * Words collected from a view tree; finish() derives the signatures the scored queue compares.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public final class ContentSnapshot extends ScoredItem {
    final int maxItems, maxWords, minWordLength, signatureWords, altSignatureWords;
    final List<String> words = new ArrayList<>();
    public int itemCount;

    public ContentSnapshot(int orderFactor, int countFactor, int maxItems, int maxWords, int minWordLength,
            int signatureWords, int altSignatureWords, boolean fixedScore) {
        this.orderFactor = orderFactor;
        this.countFactor = countFactor;
        this.maxItems = maxItems;
        this.maxWords = maxWords;
        this.minWordLength = minWordLength;
        this.signatureWords = signatureWords;
        this.altSignatureWords = altSignatureWords;
        this.fixedScore = fixedScore;
    }

    // Adds the words of one text (one item) within the item and word limits; count is the word total.
    public void addText(String text) {
        synchronized (lock) {
            if (itemCount >= maxItems) {
                return;
            }
            int before = words.size();
            for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (!w.isEmpty() && w.length() >= minWordLength && words.size() < maxWords) {
                    words.add(w);
                }
            }
            if (words.size() > before) {
                itemCount++;
                count = words.size();
            }
        }
    }

    // signature: the first signatureWords words in order; altSignature: the first altSignatureWords
    // distinct words in sorted order.
    public void finish() {
        synchronized (lock) {
            signature = String.join(" ", words.subList(0, Math.min(signatureWords, words.size())));
            List<String> sorted = new ArrayList<>(new TreeSet<>(words));
            altSignature = String.join(" ", sorted.subList(0, Math.min(altSignatureWords, sorted.size())));
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContentSnapshot && ((ContentSnapshot) o).words.equals(words);
    }

    @Override
    public int hashCode() {
        return words.hashCode();
    }
}
