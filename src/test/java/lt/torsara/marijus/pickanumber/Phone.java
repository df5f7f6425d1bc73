package lt.torsara.marijus.pickanumber;

import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What a phone gives the app: sounds that can play, and a look at the players it made. */
final class Phone {
    static final List<MediaPlayer> players = new ArrayList<>();

    static void setUp() {
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** How many players of this raw sound are playing now. */
    static int playing(int rawId) {
        int n = 0;
        for (MediaPlayer player : players) {
            if (shadowOf(player).getSourceResId() == rawId && player.isPlaying()) n++;
        }
        return n;
    }

    /** How many players the app made are not released yet. */
    static int unreleased() {
        int n = 0;
        for (MediaPlayer player : players) {
            if (shadowOf(player).getState() != ShadowMediaPlayer.State.END) n++;
        }
        return n;
    }
}
