package unnamed;

public class ContainerHolder {

    Scene scene;

    ContainerHolder() {
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "bi.<init>(" + ')');
        }
    }
}
