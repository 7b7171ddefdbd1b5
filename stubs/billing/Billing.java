package billing;

/**
 * Stand-in for the operator's billing service (SMS pay points and its "more games" page), which
 * can't be had here. It charges nothing and answers every purchase unpaid; only a test's own call
 * to answerPaid can make it answer paid.
 */
public final class Billing {
	private static boolean isPaid;

	private Billing() {
	}

	/** Asks the service to charge pay point id; true when it was paid. */
	public static boolean pay(int id) {
		return isPaid;
	}

	/** The service's "more games" page: the stand-in has none to show. */
	public static void moreGames() {
	}

	/** For tests only: the answer later purchases get. */
	public static void answerPaid(boolean paid) {
		isPaid = paid;
	}
}
