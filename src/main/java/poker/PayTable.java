package poker;

import java.util.ArrayList;
import java.util.List;

/** A card is an int: its rank index is card % 13 (0 = Ace ... 12 = Two), its suit card / 13. */
public class PayTable {
	public record Entry(String hand, int pay, String code, int firstRank, int rankCount) {
	}

	public final String name;
	public final int deckSize, jokerCount;
	public final double keepTopPayback;
	public final List<Entry> entries = new ArrayList<>();

	public PayTable(String name, int deckSize, int jokerCount, double keepTopPayback) {
		this.name = name;
		this.deckSize = deckSize;
		this.jokerCount = jokerCount;
		this.keepTopPayback = keepTopPayback;
	}

	public void add(String hand, int pay, String code, int firstRank, int rankCount) {
		entries.add(new Entry(hand, pay, code, firstRank, rankCount));
	}

	/** The first entry added whose code and rank index match the five cards, or null. */
	public Entry find(int[] cards) {
		int[] counts = new int[13], of = {-1, -1, -1, -1, -1}; // of[n]: the top rank with n cards
		int mask = 0, pairs = 0;
		boolean flush = true;
		for (int card : cards) {
			counts[card % 13]++;
			mask |= 1 << card % 13;
			flush &= card / 13 == cards[0] / 13;
		}
		for (int rank = 12; rank >= 0; rank--) {
			of[counts[rank]] = rank;
			if (counts[rank] == 2) pairs++;
		}
		int top = Integer.numberOfTrailingZeros(mask);
		// 0x1E01 is the wheel, 5 4 3 2 A, whose top card is the Five.
		boolean straight = mask == 0x1F << top || mask == 0x1E01;
		if (mask == 0x1E01) top = 9;
		String code = straight && flush ? "SF" : of[4] >= 0 ? "4K" : of[3] >= 0 ? (of[2] >= 0 ? "FH" : "3K")
				: flush ? "FL" : straight ? "ST" : pairs == 2 ? "2P" : pairs == 1 ? "1P" : null;
		int rank = of[4] >= 0 ? of[4] : of[3] >= 0 ? of[3] : of[2] >= 0 ? of[2] : top;
		for (Entry entry : entries)
			if (entry.code.equals(code) && rank >= entry.firstRank && rank < entry.firstRank + entry.rankCount)
				return entry;
		return null;
	}

	/** The mean pay per coin over every draw that keeps the cards whose bits are set in hold. */
	public double expectedPay(int[] hand, int hold) {
		int[] rest = new int[deckSize - 5], cards = new int[5];
		int count = 0, kept = 0;
		long dealt = 0;
		for (int i = 0; i < 5; i++) {
			dealt |= 1L << hand[i];
			if ((hold >> i & 1) != 0) cards[kept++] = hand[i];
		}
		for (int card = 0; card < deckSize; card++)
			if ((dealt >> card & 1) == 0) rest[count++] = card;
		long[] sums = new long[2];
		draw(cards, kept, rest, 0, sums);
		return (double) sums[0] / sums[1];
	}

	private void draw(int[] cards, int count, int[] rest, int from, long[] sums) {
		if (count == 5) {
			Entry entry = find(cards);
			sums[0] += entry == null ? 0 : entry.pay;
			sums[1]++;
			return;
		}
		for (int i = from; i < rest.length; i++) {
			cards[count] = rest[i];
			draw(cards, count + 1, rest, i + 1, sums);
		}
	}

	/** The hold, a bit per card of hand, with the highest expected pay of all 32. */
	public int topHold(int[] hand) {
		int top = 0;
		double topPay = expectedPay(hand, 0);
		for (int hold = 1; hold < 32; hold++) {
			double pay = expectedPay(hand, hold);
			if (pay > topPay) { top = hold; topPay = pay; }
		}
		return top;
	}
}
