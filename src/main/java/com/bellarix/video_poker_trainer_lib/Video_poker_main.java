/*
 * Plays five-card draw against a PayTable: each press of the deal button alternates between
 * dealing five cards from a freshly shuffled deck and replacing the cards not held, then pays the
 * hand and, if hints are on, compares the player's hold with the best one. The hand, held flags,
 * deck, dealt flag, win and credits carry state between presses, and hold only works between a
 * deal and a draw. currentPayTable, payRowCount, payLabelIds and titleText must be set before deal
 * or refreshPayTable runs.
 */
package com.bellarix.video_poker_trainer_lib;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import poker.PayTable;

public class Video_poker_main extends Activity {
	public String titleText;
	public PayTable currentPayTable;
	public int payRowCount;
	/**
	 * Six ids per grid row, row after row, with the first id of each row holding the hand name.
	 */
	public int[] payLabelIds;
	private int credits = 1000;
	private final int[] hand = new int[5];
	private final boolean[] held = new boolean[5];
	private boolean dealt;
	private final List<Integer> deck = new ArrayList<>();
	private PayTable.Entry win;

	public void setPayText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	public void refreshPayTable() {
		// Distinct hand names in entry order; row r shows names[size - r], so with nine names row
		// 9 shows the first name added.
		List<String> names = new ArrayList<>();
		for (PayTable.Entry entry : currentPayTable.entries)
			if (!names.contains(entry.hand())) names.add(entry.hand());
		for (int row = 1; row <= payRowCount; row++) {
			String name = names.get(names.size() - row);
			setPayText(payLabelIds[(row - 1) * 6], name);
			// All six cells of a row are highlighted when the last draw won that hand, and set to
			// 0 otherwise.
			for (int i = 0; i < 6; i++)
				findViewById(payLabelIds[(row - 1) * 6 + i]).setBackgroundColor(
						win != null && win.hand().equals(name) ? 0xFFA5D6A7 : 0);
		}
		setTitle(titleText + " - Credits: " + credits);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Settings");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(this, Pref.class));
		return true;
	}

	public void deal(View button) {
		String status = "";
		if (!dealt) {
			// A play costs five coins, matching the pay multiplier below.
			credits -= 5;
			deck.clear();
			// Replacements are taken from deck index 5 onward, so they never repeat a card already
			// in the hand.
			for (int card = 0; card < currentPayTable.deckSize; card++) deck.add(card);
			Collections.shuffle(deck);
			for (int i = 0; i < 5; i++) {
				hand[i] = deck.get(i);
				held[i] = false;
			}
			win = null;
		} else {
			// The pre-draw hand is kept so that the hints judge the hold against the cards the
			// player actually saw.
			int[] dealtHand = hand.clone();
			// Bit i marks card i as held, the same layout that expectedPay and topHold use.
			int hold = 0;
			for (int i = 0, next = 5; i < 5; i++)
				if (held[i]) hold |= 1 << i;
				else hand[i] = deck.get(next++);
			win = currentPayTable.find(hand);
			int pay = win == null ? 0 : win.pay() * 5;
			credits += pay;
			status = win == null ? "No win" : win.hand() + " - won " + pay;
			// Hints are on unless the setting has been turned off.
			if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("hints", true)) {
				int top = currentPayTable.topHold(dealtHand);
				double yours = currentPayTable.expectedPay(dealtHand, hold), best = currentPayTable.expectedPay(dealtHand, top);
				String keep = top == 0 ? "draw five" : "keep";
				for (int i = 0; i < 5; i++)
					if ((top >> i & 1) != 0) keep += " " + cardName(dealtHand[i]);
				// topHold maximises expected pay, so yours can only reach best when the player's
				// hold ties the top one.
				status += yours >= best ? "\nYou kept the top hold."
						: String.format("\nThe top hold: %s (%.2f a coin); yours: %.2f", keep, best, yours);
			}
		}
		((TextView) findViewById(R.id.status)).setText(status);
		// Flipped last, so dealt stays true between deal and draw, which is when hold accepts
		// taps.
		dealt = !dealt;
		((TextView) button).setText(dealt ? "Draw" : "Deal");
		showCards();
		refreshPayTable();
	}

	public void hold(View card) {
		if (!dealt) return;
		// Relies on the five card views being children 0 to 4 of one group, in the same order that
		// showCards reads.
		int i = ((ViewGroup) card.getParent()).indexOfChild(card);
		held[i] = !held[i];
		showCards();
	}

	private void showCards() {
		ViewGroup cards = findViewById(R.id.cards);
		for (int i = 0; i < 5; i++) {
			TextView card = (TextView) cards.getChildAt(i);
			card.setText(cardName(hand[i]) + (dealt && held[i] ? "\nHELD" : ""));
			card.setBackgroundColor(dealt && held[i] ? 0xFFFFD54F : 0xFFFFFFFF);
		}
	}

	private static String cardName(int card) {
		// For example, card 14 gives rank 14 % 13 = 1, "K", and suit 14 / 13 = 1, "♥".
		return "A K Q J 10 9 8 7 6 5 4 3 2".split(" ")[card % 13] + "♠♥♦♣".charAt(card / 13);
	}
}
