/*
 * Sets up a Jacks or Better trainer screen on top of Video_poker_main. It loads the layout and an
 * AdMob banner, starts on the first pay table, and offers a dialog of twelve pay tables to switch
 * to. Each pick goes through payTableFor, which maps the list position to a payout array and hands
 * it to createPayTable. That method builds the PayTable of hands and also writes the per-coin
 * payouts into the on-screen grid. The grid's row and cell ids go into the inherited payRowCount
 * and payLabelIds fields before refreshPayTable runs.
 */
package com.bellarix.video_poker_trainer_job;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import viewtree.ViewTreeOwners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.bellarix.video_poker_trainer_lib.Video_poker_main;

import poker.PayTable;

public class VideoPokerTrainerActivity extends Video_poker_main {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Runs before super.onCreate, so it takes effect ahead of any setup the base class does.
    	ViewTreeOwners.attach(this);
        super.onCreate(savedInstanceState);

        // The layout is set before payTableFor(0) below, because createPayTable passes this
        // layout's pay cell ids to setPayText.
        setContentView(R.layout.main);
		titleText = getString(R.string.app_name);
	    // Load an ad into the AdMob banner view.
		MobileAds.initialize(getApplicationContext());
	    AdView adView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
        .build();
	    adView.loadAd(adRequest);
        // These labels are in the same order as the cases of payTableFor, so a list position picks
        // the matching table. Each label shows the percentage and nine payouts, royal flush first,
        // and leaves out the separate royal value kept at array index 1.
        final CharSequence[] items = {
        	"100.00% - 976,50,25,9,6,4,3,2,1",
        	"100.00% - 800,90,25,9,6,4,3,2,1",
        	"99.90% - 940,50,25,9,6,4,3,2,1",
        	"99.56% - 800,40,20,9,6,5,3,2,1",
        	"99.54% - 800,50,25,9,6,4,3,2,1",
        	"98.63% - 800,50,26,8,6,4,3,2,1",
        	"98.50% - 800,55,25,9,5,4,3,2,1",
        	"98.45% - 800,50,25,9,5,4,3,2,1",
        	"98.39% - 800,50,25,8,6,4,3,2,1",
        	"97.35% - 800,55,25,8,5,4,3,2,1",
        	"97.30% - 800,50,25,8,5,4,3,2,1",
        	"96.15% - 800,50,25,7,5,4,3,2,1"
       	};
        // Starts on table 0 so a table is in place before the user picks one. The dialog is not
        // modal, so show() returns at once and the lines after it run before any choice is made.
        currentPayTable = payTableFor(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Pay Table:");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            	// A pick replaces currentPayTable, and createPayTable, reached through
            	// payTableFor, rewrites the displayed pay cells while it builds the table.
            	currentPayTable = payTableFor(item);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

        // There are nine rows, each given as a label id followed by five cell ids, one per coin
        // column, so payLabelIds holds 9 × 6 = 54 ids.
        payRowCount = 9;
	    payLabelIds = new int[] {
	    		R.id.pay_label1, R.id.pay11, R.id.pay12, R.id.pay13, R.id.pay14, R.id.pay15,
	    		R.id.pay_label2, R.id.pay21, R.id.pay22, R.id.pay23, R.id.pay24, R.id.pay25,
	    		R.id.pay_label3, R.id.pay31, R.id.pay32, R.id.pay33, R.id.pay34, R.id.pay35,
	    		R.id.pay_label4, R.id.pay41, R.id.pay42, R.id.pay43, R.id.pay44, R.id.pay45,
	    		R.id.pay_label5, R.id.pay51, R.id.pay52, R.id.pay53, R.id.pay54, R.id.pay55,
	    		R.id.pay_label6, R.id.pay61, R.id.pay62, R.id.pay63, R.id.pay64, R.id.pay65,
	    		R.id.pay_label7, R.id.pay71, R.id.pay72, R.id.pay73, R.id.pay74, R.id.pay75,
	    		R.id.pay_label8, R.id.pay81, R.id.pay82, R.id.pay83, R.id.pay84, R.id.pay85,
	    		R.id.pay_label9, R.id.pay91, R.id.pay92, R.id.pay93, R.id.pay94, R.id.pay95,
	    };
        refreshPayTable();
	}
	/**
	 * Maps a dialog position from 0 to 11 to a table. Any other value falls through to an empty
	 * "none" table, which has no hands added and does not touch the pay cells.
	 */
	public PayTable payTableFor(int item) {
		switch (item) {
		case 0:
			// Each array runs from royal flush down to jacks or better. Index 0 is the royal pay
			// used in the five-coin column and index 1 the royal pay for one to four coins. Then
			// come straight flush, four of a kind, full house, flush, straight, three of a kind,
			// two pair and jacks or better. Tables 0 and 2 use one royal value at both indexes,
			// while the others use 800 and 250. The second argument matches the percentage in the
			// name, e.g. 0.99903 for 99.90.
			return createPayTable("Jacks or Better 100.00", 1.0,   new int[] {976, 976, 50, 25, 9, 6, 4, 3, 2, 1});
		case 1:
			return createPayTable("Jacks or Better 100.00", 0.999962,  new int[] {800, 250, 90, 25, 9, 6, 4, 3, 2, 1});
		case 2:
			return createPayTable("Jacks or Better 99.90", 0.99903,   new int[] {940, 940, 50, 25, 9, 6, 4, 3, 2, 1});
		case 3:
			return createPayTable("Jacks or Better 99.56", 0.995595,  new int[] {800, 250, 40, 20,  9, 6, 5, 3, 2, 1});
		case 4:
			return createPayTable("Jacks or Better 99.54", 0.99543904, new int[] {800, 250, 50, 25, 9, 6, 4, 3, 2, 1});
		case 5:
			return createPayTable("Jacks or Better 98.63", 0.986289,  new int[] {800, 250, 50, 26, 8, 6, 4, 3, 2, 1});
		case 6:
			return createPayTable("Jacks or Better 98.50", 0.985038,  new int[] {800, 250, 55, 25, 9, 5, 4, 3, 2, 1});
		case 7:
			return createPayTable("Jacks or Better 98.45", 0.984498,  new int[] {800, 250, 50, 25, 9, 5, 4, 3, 2, 1});
		case 8:
			return createPayTable("Jacks or Better 98.39", 0.983927,  new int[] {800, 250, 50, 25, 8, 6, 4, 3, 2, 1});
		case 9:
			return createPayTable("Jacks or Better 97.35", 0.973525,  new int[] {800, 250, 55, 25, 8, 5, 4, 3, 2, 1});
		case 10:
			return createPayTable("Jacks or Better 97.30", 0.97298434,  new int[] {800, 250, 50, 25, 8, 5, 4, 3, 2, 1});
		case 11:
			return createPayTable("Jacks or Better 96.15", 0.961472,  new int[] {800, 250, 50, 25, 7, 5, 4, 3, 2, 1});
		}
		return new PayTable("none", 0, 0, 0);
	}
	public PayTable createPayTable(String name, double keepTopPayback, int[] pays) {
		// Every table built here uses a 52-card deck with no jokers.
		final int deckSize = 52;
		final int jokerCount = 0;
		PayTable payTable = new PayTable(name, deckSize, jokerCount, keepTopPayback);
		// Royal flush is added once and takes pays[0]. Every other hand is added twice, under a
		// plain code and the same code prefixed with w, with the same pay for both.
		payTable.add("Royal Flush",     pays[0], "SF", 0,  1);
		payTable.add("Straight Flush",  pays[2], "SF", 1, 12);
		payTable.add("Straight Flush",  pays[2], "wSF", 1, 12);
		payTable.add("Four of a Kind",  pays[3], "4K", 0, 13);
		payTable.add("Four of a Kind",  pays[3], "w4K", 0, 13);
		payTable.add("Full House",      pays[4], "FH", 0, 13);
		payTable.add("Full House",      pays[4], "wFH", 0, 13);
		payTable.add("Flush",           pays[5], "FL", 0, 13);
		payTable.add("Flush",           pays[5], "wFL", 0, 13);
		payTable.add("Straight",        pays[6], "ST", 0, 13);
		payTable.add("Straight",        pays[6], "wST", 0, 13);
		payTable.add("Three of a Kind", pays[7], "3K", 0, 13);
		payTable.add("Three of a Kind", pays[7], "w3K", 0, 13);
		payTable.add("Two Pair",        pays[8], "2P", 0, 13);
		payTable.add("Two Pair",        pays[8], "w2P", 0, 13);
		payTable.add("Jacks or Better", pays[9], "1P", 0, 4);
		payTable.add("Jacks or Better", pays[9], "w1P", 0, 4);
		
		// The grid is filled bottom-up from the array: row 1 shows jacks or better from pays[9]
		// and row 9 shows the royal flush. Each cell is the one-coin pay times its column number,
		// 1 to 5; for example, two pair at pays[8] = 2 gives 2, 4, 6, 8, 10 in row 2.
		setPayText(R.id.pay11, String.format("%d", pays[9]));
		setPayText(R.id.pay12, String.format("%d", pays[9]*2));
		setPayText(R.id.pay13, String.format("%d", pays[9]*3));
		setPayText(R.id.pay14, String.format("%d", pays[9]*4));
		setPayText(R.id.pay15, String.format("%d", pays[9]*5));
		setPayText(R.id.pay21, String.format("%d", pays[8]));
		setPayText(R.id.pay22, String.format("%d", pays[8]*2));
		setPayText(R.id.pay23, String.format("%d", pays[8]*3));
		setPayText(R.id.pay24, String.format("%d", pays[8]*4));
		setPayText(R.id.pay25, String.format("%d", pays[8]*5));
		setPayText(R.id.pay31, String.format("%d", pays[7]));
		setPayText(R.id.pay32, String.format("%d", pays[7]*2));
		setPayText(R.id.pay33, String.format("%d", pays[7]*3));
		setPayText(R.id.pay34, String.format("%d", pays[7]*4));
		setPayText(R.id.pay35, String.format("%d", pays[7]*5));
		setPayText(R.id.pay41, String.format("%d", pays[6]));
		setPayText(R.id.pay42, String.format("%d", pays[6]*2));
		setPayText(R.id.pay43, String.format("%d", pays[6]*3));
		setPayText(R.id.pay44, String.format("%d", pays[6]*4));
		setPayText(R.id.pay45, String.format("%d", pays[6]*5));
		setPayText(R.id.pay51, String.format("%d", pays[5]));
		setPayText(R.id.pay52, String.format("%d", pays[5]*2));
		setPayText(R.id.pay53, String.format("%d", pays[5]*3));
		setPayText(R.id.pay54, String.format("%d", pays[5]*4));
		setPayText(R.id.pay55, String.format("%d", pays[5]*5));
		setPayText(R.id.pay61, String.format("%d", pays[4]));
		setPayText(R.id.pay62, String.format("%d", pays[4]*2));
		setPayText(R.id.pay63, String.format("%d", pays[4]*3));
		setPayText(R.id.pay64, String.format("%d", pays[4]*4));
		setPayText(R.id.pay65, String.format("%d", pays[4]*5));
		setPayText(R.id.pay71, String.format("%d", pays[3]));
		setPayText(R.id.pay72, String.format("%d", pays[3]*2));
		setPayText(R.id.pay73, String.format("%d", pays[3]*3));
		setPayText(R.id.pay74, String.format("%d", pays[3]*4));
		setPayText(R.id.pay75, String.format("%d", pays[3]*5));
		setPayText(R.id.pay81, String.format("%d", pays[2]));
		setPayText(R.id.pay82, String.format("%d", pays[2]*2));
		setPayText(R.id.pay83, String.format("%d", pays[2]*3));
		setPayText(R.id.pay84, String.format("%d", pays[2]*4));
		setPayText(R.id.pay85, String.format("%d", pays[2]*5));
		// The royal row takes columns 1 to 4 from pays[1] but column 5 from pays[0]. For table 1
		// that shows 250, 500, 750, 1000, and then 800 × 5 = 4000.
		setPayText(R.id.pay91, String.format("%d", pays[1]));
		setPayText(R.id.pay92, String.format("%d", pays[1]*2));
		setPayText(R.id.pay93, String.format("%d", pays[1]*3));
		setPayText(R.id.pay94, String.format("%d", pays[1]*4));
		setPayText(R.id.pay95, String.format("%d", pays[0]*5));
		return payTable;
	}
}
