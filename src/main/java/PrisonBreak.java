/*
 * MIDlet entry point that builds the game canvas once in its constructor and shows it on each
 * start; quit ends the MIDlet through destroyApp.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PrisonBreak extends MIDlet {
    public Display display;
    public GameCanvas gameCanvas = null;

    public PrisonBreak() {
        display = Display.getDisplay(this);
        gameCanvas = new GameCanvas(this);
    }

    public void startApp() {
        display.setCurrent(gameCanvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void quit() {
        destroyApp(true);
    }
}
