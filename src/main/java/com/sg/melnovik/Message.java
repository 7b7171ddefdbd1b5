package com.sg.melnovik;

/**
 * The game's side of the operator's billing: which pay points are bought, and the three calls the
 * game makes to buy one, to draw the purchase while it runs and to open the "more games" page.
 */
public abstract class Message {
	/**
	 * One entry per pay point (0 to 8, as in secondStr), 0 once bought. Record reads and writes the
	 * nine bytes raw, so the length never changes.
	 */
	public static byte[] PPData = { 1, 1, 1, 1, 1, 1, 1, 1, 1 };

	/** Starts the purchase of pay point id; it ends in GCanvas.sendSucceed() or sendFail(). */
	public abstract void toSendState(int id);

	/** Draws the purchase screen in state ST_PP, once a frame. */
	public abstract void paint(int x, int y, int layer);

	/** Opens the "more games" page. */
	public abstract void drawload();
}
