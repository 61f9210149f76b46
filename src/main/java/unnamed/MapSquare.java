/*
 * Declares the operations a map square exposes: getters that take placeholder arguments,
 * visibility and readiness checks, several draw calls on a CanvasRenderer, adding to and removing
 * from the scene, and reset, flush and close calls.
 */
package unnamed;

public interface MapSquare {

	int getRotation(byte dummy);

	int getType(short dummy);

	boolean isVisible(int id);

	int getId(byte dummy);

	boolean isReady(short dummy);

	void drawS(CanvasRenderer renderer);

	void addToScene(CanvasRenderer renderer, int offset);

	void resetQ();

	int getN();

	int getW();

	int getG();

	boolean isM();

	int getB();

	int getD();

	int getU();

	int getT();

	void drawC(CanvasRenderer renderer);

	void flushF();

	void flushI();

	void closeZ();

	boolean isR();

	void drawY(CanvasRenderer renderer);

	void drawX(CanvasRenderer renderer);

	void removeFromScene(CanvasRenderer renderer, int offset);

	void drawH(CanvasRenderer renderer);

	void reset(int value);

}
