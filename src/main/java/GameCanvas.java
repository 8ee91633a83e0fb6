/*
 * Builds tiles from the LEVEL table, repaints them every 100 ms on its own thread, and on the fire
 * key marks each kind-6 tile as breaking. paint and keyPressed walk only the first tileCount
 * entries that the constructor filled, and the Exit command calls the MIDlet's quit.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable,
		CommandListener {
	public PrisonBreak midlet;
	/**
	 * Sized for every cell of LEVEL, but zero cells are skipped, so only the first tileCount slots
	 * hold tiles: with this table 31 of 40 are filled and the rest stay null.
	 */
	public BreakTile[] tiles;
	public int tileCount;
	/**
	 * Each number is the tile kind for one cell, rows top to bottom; a 0 leaves that cell empty.
	 */
	public static final int[][] LEVEL = { { 3, 3, 3, 3, 3, 3, 3, 3 },
			{ 3, 6, 0, 7, 0, 6, 0, 3 }, { 3, 0, 6, 0, 7, 0, 6, 3 },
			{ 3, 7, 0, 6, 0, 7, 0, 3 }, { 3, 3, 3, 3, 3, 3, 3, 3 } };

	public GameCanvas(PrisonBreak p) {
		midlet = p;
		tiles = new BreakTile[LEVEL.length * LEVEL[0].length];
		for (int row = 0; row < LEVEL.length; row++) {
			for (int col = 0; col < LEVEL[row].length; col++) {
				if (LEVEL[row][col] == 0)
					continue;
				BreakTile tile = new BreakTile(this);
				tile.index = LEVEL[row][col];
				tile.tileX = col * tile.tileWidth;
				tile.tileY = row * tile.tileHeight;
				tiles[tileCount++] = tile;
			}
		}
		addCommand(new Command("Exit", Command.EXIT, 1));
		setCommandListener(this);
		new Thread(this).start();
	}

	public void run() {
		while (true) {
			repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	// --------------------------------------------------------------------------
	// Paint
	// --------------------------------------------------------------------------
	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		for (int i = 0; i < tileCount; i++)
			tiles[i].paint(g, tiles[i].tileX, tiles[i].tileY, tiles[i].index);
	}

	protected void keyPressed(int keyCode) {
		if (getGameAction(keyCode) != FIRE)
			return;
		for (int i = 0; i < tileCount; i++)
			if (tiles[i].index == 6)
				tiles[i].breaking = true;
	}

	public void commandAction(Command c, Displayable d) {
		midlet.quit();
	}
}
