/*
 * Visits the elements of an array-valued annotation argument.
 */
package unnamed;

public interface ArrayArgumentVisitor {
    void visit(Object value);

    void visitEnd();
}
