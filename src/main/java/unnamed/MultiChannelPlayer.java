/*
 * Keeps, per track id, the resource id and loop count given to loadTrack, and at most one Player
 * per channel. play always stops and closes the channel's current player first. It then builds a
 * new MIDI player from the resource stream; an I/O or media failure leaves the channel empty.
 * Channels are array indexes from 0 to channels - 1, and a larger one throws.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays MIDI tracks with MIDP media players, one player a channel at a time. A track the device
 * cannot play is simply not playing.
 */
public class MultiChannelPlayer implements SoundPlayer {

    /**
     * Per track: its resource id and loop count.
     */
    private Hashtable tracks = new Hashtable();
    private Player[] players;

    public MultiChannelPlayer(Canvas canvas, int channels) {
        players = new Player[channels];
    }

    public void loadTrack(byte track, int resId, int loopCount, int flags) {
        // Loading the same track id again replaces its entry.
        tracks.put(new Integer(track), new int[] {resId, loopCount});
    }

    /**
     * Stops the channel, then starts the track on it with a new player.
     */
    public void play(int channel, byte track) {
        stop(channel);
        int[] entry = (int[]) tracks.get(new Integer(track));
        if (entry == null) {
            return;
        }
        try {
            // The stream comes from ResourceLoader, so it stays registered there until the
            // releaseStreams call below.
            Player player = Manager.createPlayer(ResourceLoader.openStream(entry[0]), "audio/midi");
            player.setLoopCount(entry[1]);
            player.start();
            // The player is stored only after start succeeds, so isPlaying only ever sees players
            // that started.
            players[channel] = player;
        } catch (IOException e) {
        } catch (MediaException e) {
        }
        ResourceLoader.releaseStreams();
    }

    public void stop(int channel) {
        Player player = players[channel];
        if (player != null) {
            // The slot is emptied before stopping, so the channel is free even if stop throws.
            players[channel] = null;
            try {
                player.stop();
            } catch (MediaException e) {
            }
            player.close();
        }
    }

    public boolean isPlaying(int channel) {
        // A player that has finished its loops leaves STARTED, so this returns false even though
        // the slot is still filled.
        return players[channel] != null && players[channel].getState() == Player.STARTED;
    }

    public void setChannelVolume(byte channel, int level) {
        // A channel with no player is skipped, and a player without a VolumeControl keeps its
        // level.
        if (players[channel] != null) {
            VolumeControl volume = (VolumeControl) players[channel].getControl("VolumeControl");
            if (volume != null) {
                volume.setLevel(level);
            }
        }
    }
}
