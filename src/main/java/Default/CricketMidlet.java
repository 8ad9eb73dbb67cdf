/*
 * Entry point of the MIDlet. It records itself and its Display in static fields. On the first
 * startApp it creates a GameScreen canvas and shows it. On later starts it resumes that same
 * canvas. Lifecycle calls are forwarded to the canvas as state codes: 2 for resume, 1 for pause
 * and 3 for destroy.
 */
package Default;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameLogic;
import unnamed.GameScreen;

public class CricketMidlet extends MIDlet {
    
    public static CricketMidlet gameInstance = null;
    
    public static CricketMidlet getInstance() {
        return gameInstance;
    }
    public static GameLogic gameCanvas;
    public static Display gameDisplay;
    
    public CricketMidlet() {
        gameInstance = this;
        gameDisplay = Display.getDisplay (this);
    }
    
    public void startApp () {
        // A null canvas marks the first start; any later call to startApp is a resume from pause.
        if (gameCanvas == null) {
            gameCanvas = new GameScreen(this);
            gameDisplay.setCurrent(gameCanvas);
        } else {
            gameCanvas.showNotify();
            gameCanvas.onAppStateChange(2);
        }
    }
    
    public void pauseApp () {
        // gameCanvas is only created in startApp, so this expects startApp to have run first.
        gameCanvas.hideNotify();
        gameCanvas.onAppStateChange(1);
    }
    
    public void destroyApp (boolean unconditional) {
        gameCanvas.onAppStateChange(3);
    }
}
