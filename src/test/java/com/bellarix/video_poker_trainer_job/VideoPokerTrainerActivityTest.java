/*
 * Drives VideoPokerTrainerActivity through its views under Robolectric: the pay-table dialog and
 * grid, the settings menu, deal, hold and draw with credit bookkeeping, and the hint setting. It
 * also checks PayTable.find, expectedPay and topHold directly on table 4. The fields are built
 * again for each test, so every test starts from a fresh activity and from the dialog that its
 * setup shows.
 */
package com.bellarix.video_poker_trainer_job;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import com.bellarix.video_poker_trainer_lib.Pref;

import poker.PayTable;

@RunWith(RobolectricTestRunner.class)
public class VideoPokerTrainerActivityTest {
	private final VideoPokerTrainerActivity activity = Robolectric.buildActivity(VideoPokerTrainerActivity.class).setup().get();
	private final ViewGroup cards = activity.findViewById(R.id.cards);
	private final ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	private final String[] dealt = new String[5];

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String card(int i) {
		return ((TextView) cards.getChildAt(i)).getText().toString();
	}

	private int won() {
		// The status becomes "0" for "No win…", or "0" plus the amount for "Flush - won 30…",
		// giving "030" and so 30; (?s) lets the match run over the hint line.
		return Integer.parseInt(text(R.id.status).replaceAll("(?s)No win.*|.* - won (\\d+).*", "0$1"));
	}

	private int credits() {
		// Keeps only the digits of the title, so "… Credits: 995" gives 995; any other digit in
		// the title would break this.
		return Integer.parseInt(activity.getTitle().toString().replaceAll("\\D", ""));
	}

	private String row(int row) {
		String text = "";
		// Joins a row's six labels, each followed by a comma, e.g. "Full House,9,18,27,36,45,".
		for (int i = row * 6 - 6; i < row * 6; i++) text += text(activity.payLabelIds[i]) + ",";
		return text;
	}

	/** Deals, taps cards, draws and says which cards stayed. */
	private String play(int... taps) {
		activity.findViewById(R.id.deal).performClick();
		for (int i : taps) cards.getChildAt(i).performClick();
		for (int i = 0; i < 5; i++) dealt[i] = card(i);
		activity.findViewById(R.id.deal).performClick();
		String stayed = "";
		// startsWith is used because held cards showed "\nHELD" before the draw; the result lists
		// the positions that stayed, e.g. "13".
		for (int i = 0; i < 5; i++) if (dealt[i].startsWith(card(i))) stayed += i;
		return stayed;
	}

	@Test
	public void startsOnTableZeroBehindThePayTableChoice() {
		assertEquals("Video Poker Trainer - Credits: 1000", activity.getTitle());
		assertEquals("Choose Pay Table:", dialog.getTitle());
		assertEquals(12, dialog.getItems().length);
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		assertEquals("Jacks or Better 100.00", activity.currentPayTable.name);
		assertEquals("Royal Flush,976,1952,2928,3904,4880,", row(9));
		assertEquals("Full House,9,18,27,36,45,", row(6));
		assertEquals("Jacks or Better,1,2,3,4,5,", row(1));
	}

	@Test
	public void choosingAPayTableRewritesTheGrid() {
		dialog.clickOnItem(4);
		assertEquals("Jacks or Better 99.54", activity.currentPayTable.name);
		assertEquals("Royal Flush,250,500,750,1000,4000,", row(9));
		dialog.clickOnItem(2);
		assertEquals("Royal Flush,940,1880,2820,3760,4700,", row(9));
	}

	@Test
	public void settingsOpensPrefWithShowBestHoldOn() {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.getItem(0).getTitle());
		activity.onOptionsItemSelected(menu.getItem(0));
		Pref pref = Robolectric.buildActivity(Pref.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		CheckBoxPreference hints = (CheckBoxPreference) pref.findPreference("hints");
		assertEquals("Show best hold", hints.getTitle());
		assertTrue(hints.isChecked());
	}

	@Test
	public void dealHoldAndDrawPayFromTheTable() {
		// Before any deal, hold returns at once and no card text has been drawn yet.
		cards.getChildAt(0).performClick();
		assertEquals("", card(0));
		// With no taps every card is replaced, and credits fall by the five-coin stake plus
		// whatever was won.
		assertEquals("", play());
		int credits = 995 + won();
		assertEquals(credits, credits());
		// Holds cards 1 and 3 on each hand until one wins, checking each time that credits change
		// by won - 5.
		do {
			assertEquals("13", play(1, 3));
			assertEquals(credits += won() - 5, credits());
		} while (won() == 0);
		// dealt was read after the taps, so the held card still shows its marker.
		assertTrue(dealt[1].endsWith("\nHELD"));
		int[] ids = activity.payLabelIds;
		// Nine rows of six labels; a row is highlighted exactly when the status starts with its
		// name and its fifth-column pay, followed by the hint line.
		for (int i = 0; i < 54; i += 6)
			assertEquals(text(R.id.status).startsWith(text(ids[i]) + " - won " + text(ids[i + 5]) + "\n"),
					((ColorDrawable) activity.findViewById(ids[i]).getBackground()).getColor() != 0);
	}

	@Test
	public void adviceFollowsTheShowBestHoldSetting() {
		play(0);
		assertTrue(text(R.id.status).matches("(?s).*\n(You kept the top hold\\.|The top hold: .+; yours: .+)"));
		((CheckBoxPreference) Robolectric.buildActivity(Pref.class).setup().get().findPreference("hints")).setChecked(false);
		play(0);
		assertFalse(text(R.id.status).contains("\n"));
	}

	private static int[] hand(String cards) {
		int[] hand = new int[5];
		for (int i = 0; i < 5; i++)
			hand[i] = "AKQJT98765432".indexOf(cards.charAt(i * 3)) + 13 * "shdc".indexOf(cards.charAt(i * 3 + 1));
		return hand;
	}

	@Test
	public void aHandPaysTheFirstEntryOfItsCodeAndRank() {
		PayTable table = activity.payTableFor(4);
		for (String play : new String[] {"Ah Kh Qh Jh Th Royal Flush 800", "Ks Qs Js Ts 9s Straight Flush 50",
				"5s 4s 3s 2s As Straight Flush 50", "9s 9h 9d 9c 2s Four of a Kind 25", "3s 3h 3d Kc Ks Full House 9",
				"Ah 9h 7h 4h 2h Flush 6", "Ac Kh Qh Jh Th Straight 4", "7s 7h 7d Kc 2s Three of a Kind 3",
				"2s 2h 3d 3c As Two Pair 2", "Js Jh 3d 8c As Jacks or Better 1", "As Ah 3d 8c 5s Jacks or Better 1",
				"Ts Th 3d 8c As ", "Ks Qh 9d 8c 2s "}) {
			PayTable.Entry entry = table.find(hand(play));
			// The expected text starts at character 15, after the five cards; a pair of Tens and a
			// King-high hand expect no entry.
			assertEquals(play, play.substring(15), entry == null ? "" : entry.hand() + " " + entry.pay());
		}
	}

	@Test
	public void theTopHoldHasTheHighestExpectedPay() {
		PayTable table = activity.payTableFor(4);
		int[] hand = hand("Kh Qh Jh Th Kc");
		// Keeping Kh Qh Jh Th leaves 47 single draws: Ah 800, 9h 50, 7 hearts at 6, 6 straights at
		// 4, and 6 pairs of Jacks or better at 1, which comes to 924.
		assertEquals(924 / 47.0, table.expectedPay(hand, 0b01111), 1e-9);
		assertEquals(0b01111, table.topHold(hand));
		// Holding all five leaves one outcome, the pair of Kings, which pays 1.
		assertEquals(1, table.expectedPay(hand, 0b11111), 0);
	}
}
