/*
 * Implemented by MultiChannelPlayer. Tracks are registered by byte id with loadTrack, then played,
 * stopped, queried and given a volume per channel.
 */
package unnamed;

/**
 * Plays loaded tracks on numbered channels.
 */
public interface SoundPlayer {

    /**
     * A loop count of -1 loops for ever, 1 plays once.
     */
    void loadTrack(byte track, int resId, int loopCount, int flags);

    void play(int channel, byte track);

    void stop(int channel);

    boolean isPlaying(int channel);

    void setChannelVolume(byte channel, int level);
}
