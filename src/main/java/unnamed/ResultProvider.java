package unnamed;

/**
 * Supplies three results, and subclasses decide what each returns.
 */
public abstract class ResultProvider extends DrawHelper {

	abstract ResultValue getPrimary();

	ResultProvider() {
		super();
	}

	abstract ResultValue getSecondary();

	abstract ResultValue getTertiary();

}
