/*
 * Item of TypedHolder's scored queue: enqueue sets order and highScore, removeDuplicate compares signatures.
 */
package unnamed;

public class ScoredItem {
    public final Object lock = new Object();
    public int order;
    public int orderFactor;
    public int count;
    public int countFactor;
    public int highScore;
    public boolean fixedScore;
    public String signature = "";
    public String altSignature = "";
}
