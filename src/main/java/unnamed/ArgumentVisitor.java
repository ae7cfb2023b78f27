/*
 * Visits the named arguments of an annotation read from class metadata.
 */
package unnamed;

public interface ArgumentVisitor {
    void visitValue(SymbolName name, Object value);

    void visitClassLiteral(SymbolName name, ClassLiteral value);

    void visitEnum(SymbolName name, ClassIdentifier enumClass, SymbolName entry);

    ArgumentVisitor visitAnnotation(ClassIdentifier annotationClass, SymbolName name);

    ArrayArgumentVisitor visitArray(SymbolName name);

    void visitEnd();
}
