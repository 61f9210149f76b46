/*
 * Abstract supplier of three CubeTexture values that subclasses provide.
 */
package unnamed;

public abstract class ResultProvider extends DrawHelper {

	abstract CubeTexture getPrimary();

	ResultProvider() {
		super();
	}

	abstract CubeTexture getSecondary();

	abstract CubeTexture getTertiary();

}
