/*
 * Owns a four-channel SoundPlayer tied to the midlet's canvas, loads four numbered tracks into it
 * and plays them one at a time on channel 0. The static currentSound records the last requested
 * type, which GameScreen reads to restart a track the player reports as stopped, and soundEnabled
 * is a shared switch GameScreen checks first.
 */
package unnamed;

import Default.CricketMidlet;

public class SoundManager
{
    public SoundPlayer player;
    
    public static byte currentSound = -1;
    
    public static boolean soundEnabled = false;
   
    /** Creates a new instance of SoundManager */
    public SoundManager()
    {
        CricketMidlet midlet=CricketMidlet.getInstance();
        player = new MultiChannelPlayer(midlet.gameCanvas, 4);
        
    }
    
    
    public synchronized void loadAllSounds()
    {
        loadSound((byte) 0);
        loadSound((byte) 1);
        loadSound((byte) 2);
        loadSound((byte) 3);
    }
    
    /**
     * Loads one of types 0 to 3 from its resource id; any other type loads nothing, but streams
     * are released after every call.
     */
    public synchronized void loadSound(byte soundType)
    {
        switch (soundType)
        {
            case 0:
            {
                player.loadTrack(soundType, 34817, -1, 0);
                break;
            }
            case 1:
            {
                System.out.println(" here in load sound of cheers");
                player.loadTrack(soundType, 36864, 1, 0);
                break;
            }
            case 2:
            {
                player.loadTrack(soundType, 37888, 1, 0);
                break;
            }
            case 3:
            {   
                player.loadTrack(soundType, 35840, 1, 0);
                break;
            }
            }
                ResourceLoader.releaseStreams();
        }

    /**
     * Returns at once while channel 0 is playing, so callers stop it first to switch tracks. Each
     * known type stops and plays on channel 0; an unknown type plays nothing yet still sets volume
     * 60 and becomes currentSound.
     */
    public synchronized void playSound(byte soundType)
    {
        System.out.println("playing sound type "+soundType);
        if (player.isPlaying(0)) return;
        
        switch (soundType)
        {
            case 0:
            {
                stopSound();
                player.play(0, soundType);
                break;
            }
            case 1:
            {
                stopSound();
                player.play(0, soundType);
                break;
            }
            case 2:
            {
                stopSound();
                player.play(0, soundType);
                break;
            }
            case 3:
            {
                stopSound();
                player.play(0, soundType);
                break;
            }
            }
                player.setChannelVolume((byte) 0, 60);
                currentSound = soundType;
        
    }
    
    public void stopSound()
    {
        player.stop(0);
    }
}
