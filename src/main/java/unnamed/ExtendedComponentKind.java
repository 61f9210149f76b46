package unnamed;

/**
 * The subclass that kind 29 is built as. It adds nothing beyond its type, which type checks on
 * ComponentKind.KIND_29 see.
 */
public class ExtendedComponentKind extends ComponentKind {

    ExtendedComponentKind(String name, int id, boolean hasArgTypes, boolean hasReturnTypes) {
        super(name, id, hasArgTypes, hasReturnTypes, (ExtendedComponentKind) null);
    }
}
