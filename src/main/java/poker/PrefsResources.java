package poker;

public abstract class PrefsResources {
    public static final int prefs = com.bellarix.video_poker_trainer_lib.R.xml.prefs;
}
