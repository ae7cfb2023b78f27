/*
 * A class literal annotation argument: the class and its array dimensions (String[][] has 2).
 */
package unnamed;

public final class ClassLiteral {
    public final ClassIdentifier classId;
    public final int arrayDimensions;

    public ClassLiteral(ClassIdentifier classId, int arrayDimensions) {
        this.classId = classId;
        this.arrayDimensions = arrayDimensions;
    }
}
