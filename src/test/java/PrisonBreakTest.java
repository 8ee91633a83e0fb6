/*
 * Launches PrisonBreak in a headless emulator before each test, then checks the canvas by painting
 * it into a 240 by 320 image and sampling one pixel inside each tile. The tests cover the starting
 * colours, fire clearing only the kind-6 tiles, and Exit returning to the launcher.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

public class PrisonBreakTest {
	PrisonBreak game;

	@Before
	public void startGame() {
		Headless.main(new String[] { "--usesystemclassloader", "--device",
				"org/microemu/device/large/device.xml", "PrisonBreak" });
		game = (PrisonBreak) MIDletBridge.getCurrentMIDlet();
	}

	int[] screen() {
		Image image = Image.createImage(240, 320);
		game.gameCanvas.paint(image.getGraphics());
		int[] rgb = new int[240 * 320];
		image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
		return rgb;
	}

	static int colourAt(int[] screen, BreakTile tile) {
		// Samples 14 pixels right of and below the tile's corner and masks off the alpha byte; for
		// a tile at (0,0) that is index 14*240+14 = 3374.
		return screen[(tile.tileY + 14) * 240 + tile.tileX + 14] & 0xFFFFFF;
	}

	static int colourOf(int kind) {
		return kind == 3 ? 0x808080 : kind == 7 ? 0x0000FF : 0xFF0000;
	}

	@Test
	public void startPaintsEveryKindOfTileAtItsCell() {
		int[] screen = screen();
		int kinds = 0;
		for (int i = 0; i < game.gameCanvas.tileCount; i++) {
			BreakTile tile = game.gameCanvas.tiles[i];
			assertEquals(colourOf(tile.index), colourAt(screen, tile));
			// Records each kind seen as one bit; kinds 3, 6 and 7 give 8 + 64 + 128 = 200.
			kinds |= 1 << tile.index;
		}
		assertEquals(1 << 3 | 1 << 6 | 1 << 7, kinds);
	}

	@Test
	public void fireBreaksOnlyTheBreakableTiles() throws Exception {
		GameCanvas canvas = game.gameCanvas;
		canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
		// Waits at most 5 seconds in all for each kind-6 tile to stop being visible before reading
		// the screen.
		long end = System.currentTimeMillis() + 5000;
		for (int i = 0; i < canvas.tileCount; i++)
			while (canvas.tiles[i].index == 6 && canvas.tiles[i].visible
					&& System.currentTimeMillis() < end)
				Thread.sleep(100);
		int[] screen = screen();
		for (int i = 0; i < canvas.tileCount; i++) {
			BreakTile tile = canvas.tiles[i];
			assertEquals(tile.index == 6 ? 0 : colourOf(tile.index),
					colourAt(screen, tile));
		}
	}

	@Test
	public void exitReturnsToTheLauncher() {
		game.gameCanvas.commandAction(null, game.gameCanvas);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
