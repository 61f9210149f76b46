package unnamed;

/**
 * Map square that reports values and draws itself through a CanvasRenderer.
 */
public interface MapSquare {

	int getA(byte b);

	int getE(short s);

	boolean hasV(int id);

	int getP(byte b);

	boolean hasL(short s);

	void drawS(CanvasRenderer renderer);

	void drawJ(CanvasRenderer renderer, int offset);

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

	void drawK(CanvasRenderer renderer, int offset);

	void drawH(CanvasRenderer renderer);

	void setO(int value);

}
