package com.sg.melnovik;

import billing.Billing;

/**
 * Purchases through the operator's billing service: the game waits in state ST_PP behind an opaque
 * panel until the service answers, then takes the answer through GCanvas.sendSucceed() or
 * sendFail().
 */
public class AMessage extends Message {
	private int payId;
	private boolean isAsked;

	/**
	 * Clearing isAsked is what makes paint ask the billing service for this id exactly once, on
	 * the first ST_PP frame.
	 */
	public void toSendState(int id) {
		payId = id;
		isAsked = false;
		GCanvas.setST(GCanvas.ST_PP, 0);
	}

	public void paint(int x, int y, int layer) {
		Tools.addRect(x, y, 320, 533, true, (byte) 0, 0x000000, layer);
		Tools.addString("正在支付", x + 160, y + 266, (byte) 4, 0xffffff, layer + 1);
		// Asked on the first frame, after the caller of toPayPoint has finished its own work.
		if (!isAsked) {
			isAsked = true;
			if (Billing.pay(payId)) {
				GCanvas.sendSucceed();
			} else {
				GCanvas.sendFail();
			}
		}
	}

	public void drawload() {
		Billing.moreGames();
	}
}
